/*
 * Shows the dock-gestures hint dialog while SettingData reports it as not yet shown. The flag is
 * set only in onDialogClick, so until that runs, every call to showOnce shows the hint again.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/**
 * The hint on dock gestures that the launcher shows on its first start only.
 */
public class DockGesturesInfo {
    final Launcher mLauncher;

    public DockGesturesInfo(Launcher launcher) {
        mLauncher = launcher;
    }

    public void showOnce() {
        // The check reads the stored flag on each call. Dismissing the dialog any other way leaves
        // the flag unset.
        if (!SettingData.isDockGesturesInfoShown(mLauncher)) {
            new MaterialAlertDialogBuilder(mLauncher)
                    .setTitle(R.string.dock_gestures_title)
                    .setMessage(R.string.dock_gestures_message)
                    .setPositiveButton(R.string.got_it, new MultiActionClickListener(this, 0))
                    .show();
        }
    }

    /**
     * Records the hint as shown for this launcher before closing the dialog, so later calls to
     * showOnce do nothing.
     */
    public static void onDialogClick(DockGesturesInfo info, DialogInterface dialog) {
        SettingData.setDockGesturesInfoShown(info.mLauncher);
        dialog.dismiss();
    }
}
