package com.jallevia.launcher;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.model.x.launcher.R;

/**
 * The item popup that a long press opens; its "Remove" action removes the item when the popup closes.
 */
final class Workspace$25 implements View.OnLongClickListener {
    final Workspace this$0;
    final ItemInfo val$info;
    final DragSource val$source;

    Workspace$25(Workspace workspace, ItemInfo info, DragSource source) {
        this.this$0 = workspace;
        this.val$info = info;
        this.val$source = source;
    }

    @Override
    public boolean onLongClick(View anchorView) {
        DropTarget.DragObject dragObject = new DropTarget.DragObject();
        dragObject.dragSource = val$source;
        dragObject.dragInfo = val$info;
        boolean[] ensureRemove = {false};
        TextView remove = new TextView(anchorView.getContext());
        remove.setText(R.string.remove);
        remove.setPadding(32, 24, 32, 24);
        PopupWindow popup = new PopupWindow(remove, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(anchorView.getContext().getColor(R.color.popup_background)));
        remove.setOnClickListener(v -> {
            ensureRemove[0] = true;
            popup.dismiss();
        });
        popup.setOnDismissListener(new Workspace$25$4(this, ensureRemove, remove, anchorView, dragObject));
        popup.showAsDropDown(anchorView);
        return true;
    }
}
