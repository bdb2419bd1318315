/*
 * Dialog button handler that turns on the swipe-down gesture. It sets the static Workspace flag,
 * stores "1" under the swipe-down key, checks the first checkbox and, if one is given, clears and
 * disables the second.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.jallevia.launcher.setting.data.SettingData;

public final class SwipeGestureEnableClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final CheckBoxPreference checkBox;
    public final CheckBoxPreference secondCheckBox;
    
    public SwipeGestureEnableClickListener(LauncherSetting launcherSetting, CheckBoxPreference checkBoxPreference, CheckBoxPreference secondCheckBoxPreference) {
        this.activity = launcherSetting;
        this.checkBox = checkBoxPreference;
        this.secondCheckBox = secondCheckBoxPreference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A static field, so it holds one value shared across all Workspace instances, separate
        // from the value SettingData stores.
        Workspace.mSwipeGestureOn = true;
        SettingData.setGuestureAction(activity, "pref_guesture_swipe_down", "1");
        checkBox.setChecked(true);
        // The second checkbox may be null; when given, it is unchecked and locked so the two
        // options are not both on.
        if (this.secondCheckBox != null) {
            this.secondCheckBox.setEnabled(false);
            this.secondCheckBox.setChecked(false);
        }
        dialog.dismiss();
    }
}
