/*
 * The dock view: a FrameLayout with the dock background that wraps the single HotseatCellLayout
 * given at construction. getCurLayout always returns that same layout.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.widget.FrameLayout;

import com.jallevia.launcher.widget.HotseatCellLayout;
import com.model.x.launcher.R;

/**
 * The dock below the desktop.
 */
public class Hotseat extends FrameLayout {
    private final HotseatCellLayout mLayout;

    public Hotseat(Context context, HotseatCellLayout layout) {
        super(context);
        mLayout = layout;
        setBackgroundResource(R.color.dock_background);
        addView(layout);
    }

    public HotseatCellLayout getCurLayout() {
        return mLayout;
    }
}
