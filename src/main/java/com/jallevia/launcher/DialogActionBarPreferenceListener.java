/*
 * Preference click handler that asks the held LauncherSetting to set up its dialog action bar on
 * the held PreferenceScreen.
 */
package com.jallevia.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

public final class DialogActionBarPreferenceListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting setting;
    public final PreferenceScreen screen;

    public DialogActionBarPreferenceListener(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen) {
        this.setting = launcherSetting;
        this.screen = preferenceScreen;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.setting.initDialogActionBar(this.screen);
        // Returning false tells the preference framework the click was not consumed, so default
        // click handling still runs.
        return false;
    }
}
