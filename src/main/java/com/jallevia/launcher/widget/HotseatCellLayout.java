package com.jallevia.launcher.widget;

import android.content.Context;

import com.jallevia.launcher.CellLayout;

/**
 * The dock's one row (one column in landscape) of cells.
 */
public class HotseatCellLayout extends CellLayout {
    public long mHotseatScreenId;

    public HotseatCellLayout(Context context, int countX, int countY) {
        super(context, countX, countY);
    }
}
