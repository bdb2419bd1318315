/*
 * Dialog button handler whose type, set at construction, decides what a click does with the
 * untyped target. It forwards to DockGesturesInfo or Launcher, opens a restore confirmation, or
 * requests Bluetooth connect permission.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
	public final int type;
	/**
	 * Its runtime class must match the type: DockGesturesInfo for 0, Launcher for 1,
	 * LauncherSetting for 2, and otherwise a BluetoothHolder whose context is an Activity.
	 */
	public final Object target;
	
	public MultiActionClickListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (type) {
			case 0:
				DockGesturesInfo.onDialogClick((DockGesturesInfo) target, dialog);
				break;
			case 1:
				Launcher.onDialogClick((Launcher) target, dialog);
				break;
			case 2:
				// Opens a second yes/no dialog and gives RestoreConfirmListener the clicked index.
				// The null No listener means that button only closes the dialog.
				new MaterialAlertDialogBuilder((LauncherSetting) target)
						.setTitle(R.string.pref_more_restore_title)
						.setMessage(R.string.pref_more_restore_item_context)
						.setPositiveButton(R.string.yes,
								new RestoreConfirmListener(((LauncherSetting) target), which))
						.setNegativeButton(R.string.no, null)
						.show();
				break;
			default:
				permission.PermissionUtils.requestPermissions((Activity) ((bluetooth.BluetoothHolder) target).getContext(),
						new String[] { "android.permission.BLUETOOTH_CONNECT" });
				break;
		}
	}
}
