/*
 * Dialog button handler that hands the click to the static LauncherSetting.onSettingDialogClick,
 * passing the setting screen, the activity and the dialog. The button index is dropped.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

public final class LauncherSettingClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Activity activity;
    
    public LauncherSettingClickListener(LauncherSetting setting, LauncherSetting activity) {
        this.setting = setting;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        LauncherSetting.onSettingDialogClick(this.setting, this.activity, dialog);
    }
}
