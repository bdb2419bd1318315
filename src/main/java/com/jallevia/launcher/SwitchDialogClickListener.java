/*
 * Dialog button handler that routes a click by its type. Type 0 goes to
 * LauncherSetting.onSwitchDialogClick with an activity; any other value goes to
 * IconListPreference.onListItemClick with an adapter and the clicked index.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.jallevia.launcher.setting.sub.IconListPreference;

public final class SwitchDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
	public final Object first;
	public final Object second;
	
	public SwitchDialogClickListener(Object first, Object second, int type) {
	    this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both untyped objects are cast here, so their classes must fit the type or the click
		// throws ClassCastException.
		switch (type) {
	        case 0:
	            LauncherSetting.onSwitchDialogClick((LauncherSetting) first, (Activity) second, dialog);
	            break;
	        default:
	            IconListPreference.onListItemClick((IconListPreference)first, (BaseAdapter) second, dialog, which);
	            break;
		}
	}
}
