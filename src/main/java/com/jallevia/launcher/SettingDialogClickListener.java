package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Forwards a dialog click to LauncherSetting.onPreferenceDialogClick; the button index is not
 * passed on.
 */
public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Preference preference;
    public final Activity activity;

    /**
     * The first argument is stored as activity and the third as setting.
     */
    public SettingDialogClickListener(LauncherSetting activity, Preference preference, LauncherSetting setting) {
        this.setting = setting;
        this.preference = preference;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LauncherSetting.onPreferenceDialogClick(this.setting, this.preference, this.activity, dialogInterface);
    }
}
