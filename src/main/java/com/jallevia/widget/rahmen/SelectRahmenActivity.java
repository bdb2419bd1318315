/*
 * Launched for a result through start, which puts the widget id under the appWidgetId extra and
 * uses Launcher.REQUEST_KK_WIDGET. onCreate fills a plain one-line list from the string array that
 * styles() names, so a subclass swaps the choices by overriding only styles(). A tap writes the
 * tapped label through SettingData.setWidgetStyle.
 */
package com.jallevia.widget.rahmen;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/**
 * Lists a widget's styles; the one picked is stored for the widget's id and the result is OK.
 */
public class SelectRahmenActivity extends ListActivity {
    protected static final String EXTRA_ID = "appWidgetId";

    public static void startForWidget(Activity activity, int id) {
        start(activity, SelectRahmenActivity.class, id);
    }

    protected static void start(Activity activity, Class<? extends SelectRahmenActivity> style, int id) {
        activity.startActivityForResult(new Intent(activity, style).putExtra(EXTRA_ID, id), Launcher.REQUEST_KK_WIDGET);
    }

    /** The string array of this widget's styles. */
    protected int styles() {
        return R.array.rahmen_styles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(styles())));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The stored style is the label text itself, and an intent without the id extra stores it
        // under -1.
        SettingData.setWidgetStyle(this, getIntent().getIntExtra(EXTRA_ID, -1), (String) list.getItemAtPosition(position));
        setResult(RESULT_OK);
        finish();
    }
}
