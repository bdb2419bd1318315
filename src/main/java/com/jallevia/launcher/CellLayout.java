package com.jallevia.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grid of mCountX by mCountY cells; each child's ItemInfo tag gives its cell and span.
 */
public class CellLayout extends ViewGroup {
    public int mCountX;
    public int mCountY;

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        mCountX = countX;
        mCountY = countY;
    }

    public void addItemView(View child, ItemInfo info) {
        child.setTag(info);
        addView(child);
    }

    /** Whether the span at that cell lies inside the grid and holds no item. */
    public boolean isVacant(int cellX, int cellY, int spanX, int spanY) {
        if (cellX < 0 || cellY < 0 || cellX + spanX > mCountX || cellY + spanY > mCountY) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ItemInfo info = (ItemInfo) getChildAt(i).getTag();
            if (cellX < info.cellX + info.spanX && info.cellX < cellX + spanX
                    && cellY < info.cellY + info.spanY && info.cellY < cellY + spanY) {
                return false;
            }
        }
        return true;
    }

    /** Writes the first vacant cell for the span into cell; false when there is none. */
    public boolean findCellForSpan(int[] cell, int spanX, int spanY) {
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                if (isVacant(x, y, spanX, spanY)) {
                    cell[0] = x;
                    cell[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /** Keeps cell when the span fits there, else writes the first vacant cell for it; false when there is none. */
    public boolean fitCell(int[] cell, int spanX, int spanY) {
        return isVacant(cell[0], cell[1], spanX, spanY) || findCellForSpan(cell, spanX, spanY);
    }

    /** Writes the cell under a point of this layout into cell. */
    public void cellAt(int x, int y, int[] cell) {
        cell[0] = Math.max(0, Math.min(mCountX - 1, x * mCountX / Math.max(1, getWidth())));
        cell[1] = Math.max(0, Math.min(mCountY - 1, y * mCountY / Math.max(1, getHeight())));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            ItemInfo info = (ItemInfo) getChildAt(i).getTag();
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / mCountX * info.spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / mCountY * info.spanY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / mCountX;
        int cellHeight = (b - t) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = (ItemInfo) child.getTag();
            child.layout(info.cellX * cellWidth, info.cellY * cellHeight,
                    (info.cellX + info.spanX) * cellWidth, (info.cellY + info.spanY) * cellHeight);
        }
    }
}
