/*
 * Dialog button handler that, by its type, opens overlay permission settings, opens notification
 * listener settings, passes the click to an IconListPreference, or asks for Bluetooth connect
 * permission. The target is an Object cast at click time, so its class must suit the type. Both
 * settings helpers dismiss the dialog themselves after trying to open the page.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.model.x.launcher.R;
import com.jallevia.launcher.setting.sub.IconListPreference;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
	public final int type;
	public final Object target;
	
	public SettingsDialogClickListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (type) {
			case 0:
				openOverlaySettings((Activity)target, dialog);
                break;
			case 1:
				gotoAllowNLS((LauncherSetting)target, dialog);
                break;
			case 2:
				// Only this branch passes the pressed button index on.
				IconListPreference.onDialogButtonClick((IconListPreference)target, dialog, which);
                break;
			default:
				permission.PermissionUtils.requestPermissions(((permission.PermissionRequest)target).getActivity(),
								new String[]{"android.permission.BLUETOOTH_CONNECT"});
				break;
		}
	}
	
	private static void openOverlaySettings(Activity act, DialogInterface dialogInterface) {
        // The intent points at this app's own package entry. Any exception while starting shows a
        // long toast instead of crashing, and the dialog is dismissed either way.
        try {
            // Request code 2112 is what the activity's onActivityResult receives when the user
            // comes back.
            act.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + act.getPackageName())),
                    2112);
        } catch (Exception e) {
            Toast.makeText(act, R.string.go_to_overlay_permission_fail, Toast.LENGTH_LONG).show();
        }
        dialogInterface.dismiss();
    }
	
	private static void gotoAllowNLS(LauncherSetting setting, DialogInterface dialog) {
        Intent settingIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // NEW_TASK is added and the page is started without expecting a result.
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        setting.startActivity(settingIntent);
        dialog.dismiss();
    }
}
