package com.jallevia.launcher.setting.pref;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.DrawerPrefDialogClickListener;
import com.jallevia.launcher.DrawerPrefDialogOkListener;
import com.jallevia.launcher.Launcher;
import com.model.x.launcher.R;

/**
 * The launcher's settings screens: preferences, their notice dialogs and the restart dialog.
 */
public class BaseSettingActivity extends PreferenceActivity {
    /** A notice with the message and a "No" that only closes it; the caller adds the "Yes". */
    protected MaterialAlertDialogBuilder notice(int messageId) {
        return new MaterialAlertDialogBuilder(this).setTitle(R.string.notice).setMessage(messageId).setNegativeButton(R.string.no, null);
    }

    /** Asks to restart the launcher; type 0 routes the buttons to DrawerPrefActivity, 1 to LauncherSetting. */
    public void showRestartDialog(int type) {
        new MaterialAlertDialogBuilder(this).setTitle(R.string.notice).setMessage(R.string.restart_message)
                .setPositiveButton(R.string.restart, new DrawerPrefDialogOkListener(this, this, type))
                .setNegativeButton(R.string.later, new DrawerPrefDialogClickListener(this, this, type))
                .show();
    }

    /** Starts the launcher anew, so it reads the changed settings, and closes the settings. */
    public static void restartLauncher(Activity activity, DialogInterface dialog) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, Launcher.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static void closeSettings(Activity activity, DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
