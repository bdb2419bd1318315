/*
 * A folder item: ItemInfo's placement fields plus the shortcuts it holds. Folder adds one view per
 * shortcut, in list order.
 */
package com.jallevia.launcher;

import java.util.ArrayList;

public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
}
