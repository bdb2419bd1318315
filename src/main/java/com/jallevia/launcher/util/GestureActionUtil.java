/*
 * Builds the launcher's pick-from-a-list dialogs: choosing a screen to open or to pin as a desktop
 * shortcut, and choosing an installed app or widget to drop on the workspace. Each dialog maps the
 * picked index back to SCREENS, to the sorted app list or to the provider list, so those arrays
 * must stay aligned with the string arrays shown.
 */
package com.jallevia.launcher.util;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.CellLayout;
import com.jallevia.launcher.DrawerPrefActivity;
import com.jallevia.launcher.ItemInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppWidgetInfo;
import com.jallevia.launcher.LauncherSetting;
import com.jallevia.launcher.PendingAddItemInfo;
import com.jallevia.launcher.Workspace;
import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;

import java.util.List;

/**
 * The launcher's own screens, in the order of R.array.launcher_screens, and the desktop's long-press menu.
 */
public final class GestureActionUtil {
    /**
     * The indices here must match R.array.launcher_screens, and desktop_menu must list these three
     * screens first, then apps, then widgets.
     */
    static final Class<?>[] SCREENS = {LauncherSetting.class, DrawerPrefActivity.class, WidgetWeatherActivity.class};

    /** Lists the launcher's screens; the one picked is added to the desktop as a shortcut. */
    public static void showKKAction(Launcher launcher, Workspace workspace) {
        new MaterialAlertDialogBuilder(launcher).setTitle(R.string.kk_action_title).setItems(R.array.launcher_screens, (dialog, which) -> {
            // The shortcut is added only when findCellOnScreen returns true, and it is placed at
            // workspace.mTargetCell; otherwise the pick does nothing.
            if (Workspace.findCellOnScreen(workspace, 1, 1, 1, 1)) {
                launcher.processShortcutFromDrop(new ComponentName(launcher, SCREENS[which]), ItemInfo.CONTAINER_DESKTOP, 0, workspace.mTargetCell);
            }
        }).show();
    }

    /** The desktop's long press menu: opens the screen picked, or lists the apps or the widgets to add. */
    public static void showSettingsMenu(Launcher launcher) {
        new MaterialAlertDialogBuilder(launcher).setTitle(R.string.settings).setItems(R.array.desktop_menu, (dialog, which) -> {
            // With three screens, indices 0 to 2 open LauncherSetting, DrawerPrefActivity or
            // WidgetWeatherActivity, 3 lists the apps, and any higher index lists the widgets.
            if (which < SCREENS.length) {
                launcher.startActivity(new Intent(launcher, SCREENS[which]));
            } else if (which == SCREENS.length) {
                showApps(launcher);
            } else {
                showWidgets(launcher);
            }
        }).show();
    }

    /** Lists the launchable activities by label; the one picked is dropped as a shortcut. */
    static void showApps(Launcher launcher) {
        PackageManager pm = launcher.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting before the labels are built keeps labels[i] and apps.get(i) on the same app, so
        // which indexes both.
        apps.sort(new ResolveInfo.DisplayNameComparator(pm));
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(pm);
        }
        new MaterialAlertDialogBuilder(launcher).setTitle(R.string.apps).setItems(labels, (dialog, which) -> {
            PendingAddItemInfo info = new PendingAddItemInfo();
            info.itemType = 1;
            info.componentName = new ComponentName(apps.get(which).activityInfo.packageName, apps.get(which).activityInfo.name);
            launcher.mWorkspace.dropAtTouch(info);
        }).show();
    }

    /**
     * Lists the installed widget providers, spanning the cells their minimum size needs, then the launcher's own
     * widgets and pickers; the one picked is dropped.
     */
    static void showWidgets(Launcher launcher) {
        List<AppWidgetProviderInfo> providers = AppWidgetManager.getInstance(launcher).getInstalledProviders();
        String[] own = launcher.getResources().getStringArray(R.array.kk_widget_names);
        int[] ownIds = launcher.getResources().getIntArray(R.array.kk_widget_ids);
        CharSequence[] labels = new CharSequence[providers.size() + own.length];
        for (int i = 0; i < labels.length; i++) {
            // Installed providers come first, in getInstalledProviders order, then the launcher's
            // own names; kk_widget_ids must hold an id at the same position as each name.
            labels[i] = i < providers.size() ? providers.get(i).loadLabel(launcher.getPackageManager()) : own[i - providers.size()];
        }
        new MaterialAlertDialogBuilder(launcher).setTitle(R.string.widgets).setItems(labels, (dialog, which) -> {
            PendingAddWidgetInfo info = new PendingAddWidgetInfo();
            if (which < providers.size()) {
                AppWidgetProviderInfo provider = providers.get(which);
                CellLayout screen = launcher.mWorkspace.mScreen;
                // Cell size in pixels, kept at least 1 so the division below cannot divide by zero
                // when the screen has not yet been measured.
                int cellWidth = Math.max(1, screen.getWidth() / screen.mCountX);
                int cellHeight = Math.max(1, screen.getHeight() / screen.mCountY);
                info.itemType = 4;
                info.componentName = provider.provider;
                // Rounds the provider's minimum width up to whole cells, clamped to the range 1 to
                // mCountX. A 1080 px screen with 4 columns gives 270 px cells, so minWidth 300
                // gives (300 + 269) / 270 = 2 spans, and minWidth 0 still gets 1.
                info.spanX = info.minSpanX = Math.max(1, Math.min(screen.mCountX, (provider.minWidth + cellWidth - 1) / cellWidth));
                info.spanY = info.minSpanY = Math.max(1, Math.min(screen.mCountY, (provider.minHeight + cellHeight - 1) / cellHeight));
            } else {
                info.itemType = 5;
                info.widgetInfo = new LauncherAppWidgetInfo(ownIds[which - providers.size()], 5);
                // The launcher's own widgets always take a fixed 2 by 2 span.
                info.spanX = info.spanY = 2;
            }
            launcher.mWorkspace.dropAtTouch(info);
        }).show();
    }
}
