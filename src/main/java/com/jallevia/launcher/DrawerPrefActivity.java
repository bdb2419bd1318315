/*
 * A preference screen built from R.xml.drawer_pref with two handlers. Clicking the private-folder
 * entry asks for confirmation before clearing that folder's stored app list. Changing the drawer
 * style shows the restart dialog. The static methods below are the dialog callbacks: they receive
 * this activity and the dialog and hand off to SettingData or to the inherited restart and close
 * helpers.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.BaseSettingActivity;
import com.model.x.launcher.R;

/**
 * The app drawer's settings.
 */
public class DrawerPrefActivity extends BaseSettingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.drawer_pref);
        // The dialog's yes button gets a DrawerPrefClickListener built with this activity and the
        // clicked preference. The no case is left to the builder returned by notice.
        findPreference("pref_private_folder").setOnPreferenceClickListener(preference -> {
            notice(R.string.private_folder_clear_message)
                    .setPositiveButton(R.string.yes, new DrawerPrefClickListener(this, preference, this)).show();
            // Returning true marks the click as handled.
            return true;
        });
        // Returning true lets the new style value be saved, and the restart dialog is shown as
        // well.
        findPreference("pref_drawer_style").setOnPreferenceChangeListener((preference, value) -> {
            showRestartDialog(0);
            return true;
        });
    }

    /** Empties the private folder's app list, so that folder can be removed from the desktop. */
    public static void onPreferenceDialogClick(DrawerPrefActivity drawerActivity, Preference preference, Activity activity, DialogInterface dialog) {
        // The value is written through the given activity as the context.
        SettingData.setPrivateFolderAppsJson(activity, "");
        dialog.dismiss();
    }

    public static void onDialogOk(DrawerPrefActivity drawerActivity, Activity activity, DialogInterface dialog) {
        // Passes the activity and dialog to restartLauncher without changing them.
        restartLauncher(activity, dialog);
    }

    public static void onDialogClick(DrawerPrefActivity drawerActivity, Activity activity, DialogInterface dialog) {
        // Passes the activity and dialog to closeSettings without changing them.
        closeSettings(activity, dialog);
    }
}
