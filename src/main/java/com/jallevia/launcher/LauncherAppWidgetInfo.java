/*
 * A saved widget item that adds its widget id to the columns the base item writes; the table gives
 * this column -1 when a row leaves it out.
 */
package com.jallevia.launcher;

import android.content.ContentValues;

public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;

    public LauncherAppWidgetInfo(int appWidgetId, int itemType) {
        this.appWidgetId = appWidgetId;
        this.itemType = itemType;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherProvider.APPWIDGET_ID, appWidgetId);
    }
}
