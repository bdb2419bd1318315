package com.jallevia.launcher;

import com.jallevia.launcher.setting.data.SettingData;

public class LauncherUtils {
    /** Deletes the removed item's row and forgets the style picked for its id; its view is already gone. */
    public static void removeItem(Launcher launcher, DropTarget.DragObject dragObject, ItemInfo item) {
        LauncherModel.deleteItemFromDatabase(launcher, item);
        SettingData.setWidgetStyle(launcher, item.id, "");
    }
}
