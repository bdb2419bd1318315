package com.jallevia.launcher;

import android.content.Intent;
import android.database.Cursor;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.MutableInt;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.model.x.launcher.R;
import com.jallevia.launcher.dialog.MaterialDialog;
import com.jallevia.launcher.otherappscreateshortcut.DeepShortcutManager;
import com.jallevia.launcher.otherappscreateshortcut.ShortcutKey;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.widget.HotseatCellLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs when the popup closes and does nothing unless ensureRemove[0] is true; the one-element
 * array lets code outside this listener change the flag after it is built.
 */
final class Workspace$25$4 implements PopupWindow.OnDismissListener {
    final View view;
    final View anchorView;
    final boolean[] ensureRemove;
    final DropTarget.DragObject dragObject;
    final Workspace$25 outer;

    Workspace$25$4(Workspace$25 outer, boolean[] ensureRemove, View view, View anchorView, DropTarget.DragObject dragObject) {
        this.outer = outer;
        this.ensureRemove = ensureRemove;
        this.view = view;
        this.anchorView = anchorView;
        this.dragObject = dragObject;
    }

    @Override
    public final void onDismiss() {
        if (this.ensureRemove[0]) {
            boolean removalBlocked = false;
            ItemInfo itemInfo = this.outer.val$info;
            // Deep shortcuts are recognised by the marker action string inside the intent's text
            // form.
            if ((itemInfo instanceof ShortcutInfo) && itemInfo.getIntent() != null && itemInfo.getIntent().toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
                HashMap<ShortcutKey, MutableInt> pendingPinRequests = new HashMap<>();
                Intent intent = itemInfo.getIntent();
                UserHandle user = itemInfo.user.getUser();
                ShortcutKey key = new ShortcutKey(intent.getPackage(), user, intent.getStringExtra("shortcut_id"));
                // Each saved copy of this shortcut, this one included, counts once.
                try (Cursor copies = this.view.getContext().getContentResolver().query(LauncherProvider.CONTENT_URI, null, LauncherProvider.INTENT + "=?", new String[]{intent.toUri(0)}, null)) {
                    pendingPinRequests.put(key, new MutableInt(copies.getCount()));
                }
                MutableInt count = pendingPinRequests.get(key);
                boolean unpin = true;
                if (count != null) {
                    int remaining = count.value - 1;
                    count.value = remaining;
                    if (remaining != 0) {
                        unpin = false;
                    }
                }
                // The shortcut is unpinned only when no other copy stays and no install of the same
                // key is still pending in InstallShortcutReceiver.
                if (unpin && !InstallShortcutReceiver.getPendingShortcuts(this.view.getContext()).contains(key)) {
                    DeepShortcutManager.getInstance(this.view.getContext()).unpinShortcut(key);
                }
            }
            // A private folder that still holds apps is kept and a notice is shown instead
            if ((itemInfo instanceof FolderInfo) && itemInfo.itemType == -4) {
                // An empty string, a parse failure or an empty list all count as no private apps,
                // and the folder is then removed.
                String json = SettingData.getPrivateFolderAppsJson(this.outer.this$0.mLauncher);
                boolean hasPrivateApps = false;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        ArrayList tmpIteminfos = (ArrayList) new Gson().fromJson(json, new Workspace$25$8().getType());
                        if (tmpIteminfos != null && tmpIteminfos.size() > 0) {
                            hasPrivateApps = true;
                        }
                    } catch (Exception e) {
                    }
                }
                if (hasPrivateApps) {
                    MaterialDialog alert_dialog = new MaterialDialog(this.outer.this$0.mLauncher);
                    alert_dialog.setTitle(R.string.notice);
                    alert_dialog.setMessage(R.string.private_folder_unremove_dialog_msg);
                    alert_dialog.setPositiveButton(R.string.got_it, null);
                    alert_dialog.show();
                    removalBlocked = true;
                }
            }
            // Order of removal: detach the view and its time-tick observer, unregister it as a
            // drop target, shrink the dock, record OS14 removals, clean up the source folder, then
            // remove the item.
            if (!removalBlocked) {
                CellLayout cellLayout = this.outer.this$0.getParentCellLayoutForView(this.anchorView);
                if (cellLayout != null) {
                    cellLayout.removeView(this.anchorView);
                    this.outer.this$0.removeTimeTickObserver(this.anchorView, this.outer.this$0.getIdForScreen(cellLayout));
                }
                if (this.anchorView instanceof DropTarget) {
                    this.outer.this$0.mDragController.removeDropTarget((DropTarget) this.anchorView);
                }
                if (cellLayout instanceof HotseatCellLayout) {
                    // mReduceInfo is held false while the dock shrinks and its positions are
                    // rewritten, and set back to true afterwards.
                    this.outer.this$0.mReduceInfo = false;
                    this.outer.this$0.removeCellToHotseat();
                    long sId = this.outer.this$0.mLauncher.getHotseat().getCurLayout().mHotseatScreenId;
                    // The stored dock icon count is mCountY in landscape and mCountX otherwise.
                    SettingData.setDockIconNum(this.outer.this$0.getContext(), this.outer.this$0.mIsLandscape ? this.outer.this$0.mHotseatCellLayout.mCountY : this.outer.this$0.mHotseatCellLayout.mCountX, sId);
                    this.outer.this$0.updateDockLocationsInDatabase((HotseatCellLayout) cellLayout);
                    this.outer.this$0.mReduceInfo = true;
                }
                if (Utilities.IS_OS14_LAUNCHER && (itemInfo instanceof ShortcutInfo)) {
                    // Removed components accumulate in one string, each short name followed by
                    // ';', e.g. "{p/.A};" then "{p/.A};{q/.B};".
                    StringBuffer sB = new StringBuffer(SettingData.getOS14RemoveAppsComponentName(this.outer.this$0.getContext()));
                    sB.append(((ShortcutInfo) itemInfo).componentName.toShortString());
                    sB.append(";");
                    SettingData.setOS14RemoveAppsComponentName(this.outer.this$0.getContext(), sB.toString());
                }
                if (itemInfo instanceof ShortcutInfo) {
                    DropTarget.DragObject currentDrag = this.dragObject;
                    DragSource dragSource = currentDrag.dragSource;
                    // An item dragged out of a folder is also taken out of that folder's contents
                    // and deleted from the database before the general removal.
                    if (dragSource instanceof Folder) {
                        Folder folder = (Folder) dragSource;
                        folder.mInfo.contents.remove((ShortcutInfo) itemInfo);
                        folder.onRemove((ShortcutInfo) itemInfo, false);
                        LauncherModel.deleteItemFromDatabase(this.outer.this$0.getContext(), (ShortcutInfo) itemInfo);
                    }
                }
                LauncherUtils.removeItem(this.outer.this$0.mLauncher, this.dragObject, itemInfo);
            }
            if (removalBlocked) {
                // A blocked removal makes the view visible again.
                this.anchorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
