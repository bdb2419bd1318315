package com.jallevia.launcher.util;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.DrawerPrefActivity;
import com.jallevia.launcher.ItemInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherSetting;
import com.jallevia.launcher.Workspace;
import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;

/**
 * The launcher's own screens, in the order of R.array.launcher_screens.
 */
public final class GestureActionUtil {
    static final Class<?>[] SCREENS = {LauncherSetting.class, DrawerPrefActivity.class, WidgetWeatherActivity.class};

    /** Lists the launcher's screens; the one picked is added to the desktop as a shortcut. */
    public static void showKKAction(Launcher launcher, Workspace workspace) {
        new MaterialAlertDialogBuilder(launcher).setTitle(R.string.kk_action_title).setItems(R.array.launcher_screens, (dialog, which) -> {
            if (Workspace._access$2100(workspace, 1, 1, 1, 1)) {
                launcher.processShortcutFromDrop(new ComponentName(launcher, SCREENS[which]), ItemInfo.CONTAINER_DESKTOP, 0, workspace.mTargetCell);
            }
        }).show();
    }

    /** The desktop's long press menu: opens the screen picked. */
    public static void showSettingsMenu(Launcher launcher) {
        new MaterialAlertDialogBuilder(launcher).setTitle(R.string.settings).setItems(R.array.launcher_screens,
                (dialog, which) -> launcher.startActivity(new Intent(launcher, SCREENS[which]))).show();
    }
}
