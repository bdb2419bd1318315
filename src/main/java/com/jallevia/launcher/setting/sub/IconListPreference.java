/*
 * Builds a three-entry list of shape names from ShapeNetworkUtils.shapeName for 1 to 3 and shows
 * it as a single-choice dialog. A tap only records mClickedIndex, and OK then saves that entry if
 * the change listener accepts it.
 */
package com.jallevia.launcher.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.support.v4.media.ShapeNetworkUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.jallevia.launcher.SettingsDialogClickListener;
import com.jallevia.launcher.SwitchDialogClickListener;

/**
 * The icon shape list: a tap marks a shape, OK saves it, cancel keeps the old one.
 */
public class IconListPreference extends ListPreference {
    /**
     * Index of the marked row. It is -1 when the saved value matches no entry, and OK then saves
     * nothing.
     */
    int mClickedIndex;

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence[] shapes = new CharSequence[3];
        for (int i = 0; i < shapes.length; i++) {
            shapes[i] = ShapeNetworkUtils.shapeName(i + 1);
        }
        setEntries(shapes);
        // Entries and values are the same array, so the saved value is the shape name itself.
        setEntryValues(shapes);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // Reset from the saved value each time the dialog opens, so a tap made in a cancelled
        // dialog is forgotten.
        mClickedIndex = findIndexOfValue(getValue());
        BaseAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, getEntries());
        builder.setSingleChoiceItems(adapter, mClickedIndex, new SwitchDialogClickListener(this, adapter, 1));
        builder.setPositiveButton(android.R.string.ok, new SettingsDialogClickListener(this, 2));
        builder.setNegativeButton(android.R.string.cancel, new SettingsDialogClickListener(this, 2));
    }

    public static void onListItemClick(IconListPreference preference, BaseAdapter adapter, DialogInterface dialog, int which) {
        preference.mClickedIndex = which;
        adapter.notifyDataSetChanged();
    }

    public static void onDialogButtonClick(IconListPreference preference, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && preference.mClickedIndex >= 0) {
            String value = preference.getEntryValues()[preference.mClickedIndex].toString();
            // callChangeListener can veto the new value, and setValue runs only when it returns
            // true. Any other button, such as cancel, goes straight to dismiss.
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
        dialog.dismiss();
    }
}
