package com.jallevia.launcher;

public class LauncherUtils {
    /** Deletes the removed item's row; its view is already gone. */
    public static void removeItem(Launcher launcher, DropTarget.DragObject dragObject, ItemInfo item) {
        LauncherModel.deleteItemFromDatabase(launcher, item);
    }
}
