package com.jallevia.launcher;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows a folder's shortcuts; a long press on one opens the item popup with the folder as source.
 */
public class Folder extends LinearLayout implements DragSource {
    public final FolderInfo mInfo;

    public Folder(Context context, Workspace workspace, FolderInfo info) {
        super(context);
        setOrientation(VERTICAL);
        mInfo = info;
        for (ShortcutInfo item : info.contents) {
            View view = workspace.mLauncher.createShortcutView(item);
            view.setOnLongClickListener(new Workspace.ItemLongClickListener(workspace, item, this));
            addView(view);
        }
    }

    public void onRemove(ShortcutInfo item, boolean animate) {
        removeView(findViewWithTag(item));
    }
}
