/*
 * Preference click handler that shares the app through AppUtil.shareApp, using the setting screen
 * as context.
 */
package com.jallevia.launcher;

import android.preference.Preference;

import com.jallevia.launcher.util.AppUtil;

public final class SharePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting setting;
    
    public SharePreferenceClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppUtil.shareApp(this.setting);
        // Returning true marks the click as handled, so no default preference action follows.
        return true;
    }
}
