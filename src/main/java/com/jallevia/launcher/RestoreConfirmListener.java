package com.jallevia.launcher;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

/**
 * Restores the restore item picked: 0 the settings to their defaults, 1 an empty desktop; then
 * offers to restart the launcher.
 */
public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final int which;

    public RestoreConfirmListener(LauncherSetting setting, int which) {
        this.setting = setting;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (which == 0) {
            PreferenceManager.getDefaultSharedPreferences(setting).edit().clear().apply();
        } else {
            setting.getContentResolver().delete(LauncherProvider.CONTENT_URI, null, null);
        }
        dialog.dismiss();
        setting.showRestartDialog(1);
    }
}
