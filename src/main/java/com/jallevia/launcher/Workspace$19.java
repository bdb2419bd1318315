package com.jallevia.launcher;

import android.content.Intent;

import com.jallevia.launcher.util.GestureActionUtil;
import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.jallevia.widget.clock.ClockSettingActivity;
import com.jallevia.widget.freestyle.FreeStyleSelectStyleActivity;
import com.jallevia.widget.rahmen.SelectRahmenActivity;

/**
 * Finishes a drop of a pending item, dispatching on its item type; the container and screen id of
 * the drop are captured when it is built.
 */
final class Workspace$19 implements Runnable {
    final Workspace workspace;
    final PendingAddItemInfo pendingInfo;
    final ItemInfo item;
    final long container;
    final long screenId;

    Workspace$19(Workspace workspace, PendingAddItemInfo pendingInfo, ItemInfo item, long container, long screenId) {
        this.workspace = workspace;
        this.pendingInfo = pendingInfo;
        this.item = item;
        this.container = container;
        this.screenId = screenId;
    }

    @Override
    public final void run() {
        PendingAddItemInfo pendingInfo = this.pendingInfo;
        int i = pendingInfo.itemType;
        // Type 1 takes the shortcut path at the bottom, type 4 goes through addAppWidgetFromDrop,
        // type 5 builds a PendingAddKKWidgetInfo, and any other type throws IllegalStateException.
        if (i != 1) {
            ItemInfo item = this.item;
            if (i == 4) {
                // The span is read from the dropped item, not the pending info; a 4x2 item passes
                // {4, 2}.
                int[] range = {item.spanX, item.spanY};
                this.workspace.mLauncher.addAppWidgetFromDrop((PendingAddWidgetInfo) pendingInfo, this.container, this.screenId, this.workspace.mTargetCell, range);
            } else if (i != 5) {
                throw new IllegalStateException("Unknown item type: " + this.pendingInfo.itemType);
            } else {
                // A fresh desk widget info gets the dropped item's spans and minimum spans,
                // leaving the pending info itself untouched.
                PendingAddKKWidgetInfo deskWidgetInfo = new PendingAddKKWidgetInfo(((PendingAddWidgetInfo) this.pendingInfo).widgetInfo);
                deskWidgetInfo.itemType = 5;
                deskWidgetInfo.spanX = item.spanX;
                deskWidgetInfo.spanY = item.spanY;
                deskWidgetInfo.minSpanX = item.minSpanX;
                deskWidgetInfo.minSpanY = item.minSpanY;
                // Any exception from the branches below is only printed, so it never propagates
                // out of run().
                try {
                    LauncherAppWidgetInfo widgetInfo = ((PendingAddWidgetInfo) this.pendingInfo).widgetInfo;
                    // Ids -1000, -1001 and -1002 open pickers without placing anything; the listed
                    // positive ids each get their own handling, and every other id is placed
                    // directly.
                    int widgetID = widgetInfo.appWidgetId;
                    if (widgetID == -1000) {
                        this.workspace.mLauncher.pickWidgetInLowSdk();
                    } else if (widgetID == -1001) {
                        this.workspace.mLauncher.pickActionInLowSdk();
                    } else if (widgetID == -1002) {
                        GestureActionUtil.showKKAction(this.workspace.mLauncher, this.workspace.mLauncher.mWorkspace);
                    } else if (widgetID == 8087) {
                        // Stored on the workspace before _access$2100 runs, so it stays set even
                        // when placement fails and no activity starts.
                        this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                        boolean placed = Workspace._access$2100(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY);
                        if (placed) {
                            // Started only after placement succeeded; the provider's next new item
                            // id is passed, narrowed from long to int.
                            SelectRahmenActivity.startForWidget(this.workspace.mLauncher, (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                        }
                    } else if (widgetID == 8089) {
                        Workspace._access$2200(this.workspace, widgetInfo, deskWidgetInfo, this.workspace.mTargetCell);
                    } else if (widgetID == 8091) {
                        this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                        boolean isFreeStylePlace = Workspace._access$2100(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY);
                        if (isFreeStylePlace) {
                            FreeStyleSelectStyleActivity.startForWidget(this.workspace.mLauncher, (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                        }
                    } else if (widgetID == Workspace.KK_CLOCK) {
                        this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                        boolean placed2 = Workspace._access$2100(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY);
                        if (placed2) {
                            ClockSettingActivity.start(this.workspace.mLauncher, Launcher.REQUEST_KK_WIDGET, true, true);
                        }
                    } else if (widgetID == Workspace.KK_BOOST) {
                        // The broadcast is sent only when the widget was placed, and is limited to
                        // the launcher's own package.
                        boolean placed3 = Workspace._access$2200(this.workspace, widgetInfo, deskWidgetInfo, this.workspace.mTargetCell);
                        if (placed3) {
                            this.workspace.mLauncher.sendBroadcast(new Intent("com.model.x.launcher.ACTION_KK_BOOST_CLEAR_UPDATA").setPackage("com.model.x.launcher"));
                        }
                    } else if (widgetID == 8081) {
                        this.workspace.mPendingAddKKWidgetInfo = deskWidgetInfo;
                        boolean placed4 = Workspace._access$2100(this.workspace, this.item.spanX, this.item.spanY, this.item.minSpanX, this.item.minSpanY);
                        if (placed4) {
                            // The new item id travels as appWidgetId together with is_drop_widget,
                            // and delivery is limited to the launcher's package.
                            Intent sendIntent = new Intent("action_create_search_widget_view");
                            sendIntent.putExtra("appWidgetId", (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                            sendIntent.putExtra("is_drop_widget", true);
                            sendIntent.setPackage("com.model.x.launcher");
                            this.workspace.mLauncher.sendBroadcast(sendIntent);
                        }
                    } else {
                        // Any other id is placed at the target cell and the placement result is
                        // ignored.
                        Workspace._access$2200(this.workspace, widgetInfo, deskWidgetInfo, this.workspace.mTargetCell);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Shortcuts use only the component name, container, screen and target cell; spans are
            // not consulted.
            this.workspace.mLauncher.processShortcutFromDrop(pendingInfo.componentName, this.container, this.screenId, this.workspace.mTargetCell);
        }
    }
}
