/*
 * Dialog button handler shared by two settings screens. An int fixed at construction picks whether
 * the click goes to DrawerPrefActivity.onDialogClick or to LauncherSetting.onDialogClick, and each
 * receives the stored activity and the dialog.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.jallevia.launcher.setting.pref.BaseSettingActivity;

public final class DrawerPrefDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseSettingActivity settingActivity;
    public final Activity activity;
    
    public DrawerPrefDialogClickListener(BaseSettingActivity settingActivity, BaseSettingActivity activity, int type) {
        this.type = type;
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 needs settingActivity to be a DrawerPrefActivity, and any other value needs a
        // LauncherSetting; otherwise the cast throws ClassCastException at click time.
        switch (type) {
            case 0:
                DrawerPrefActivity.onDialogClick((DrawerPrefActivity) settingActivity, activity, dialog);
                break;
            default:
                LauncherSetting.onDialogClick((LauncherSetting) settingActivity, activity, dialog);
                break;
        }
    }
}
