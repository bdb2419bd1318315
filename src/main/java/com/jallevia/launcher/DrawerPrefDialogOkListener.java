/*
 * Routes a dialog button click to an onDialogOk handler. The type fixed at construction chooses
 * DrawerPrefActivity or LauncherSetting, and the stored activity and the dialog are passed along.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.jallevia.launcher.setting.pref.BaseSettingActivity;

public final class DrawerPrefDialogOkListener implements DialogInterface.OnClickListener {
    public final BaseSettingActivity settingActivity;
    public final Activity activity;
    public final int type;
    
    public DrawerPrefDialogOkListener(BaseSettingActivity settingActivity, BaseSettingActivity activity, int type) {
        this.type = type;
        this.settingActivity = settingActivity;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 requires a DrawerPrefActivity and any other type casts to LauncherSetting, so a
        // mismatched type fails with ClassCastException when clicked.
        switch (type) {
            case 0:
                DrawerPrefActivity.onDialogOk((DrawerPrefActivity) settingActivity, activity, dialog);
                break;
            default:
                LauncherSetting.onDialogOk((LauncherSetting) settingActivity, activity, dialog);
                break;
        }
    }
}
