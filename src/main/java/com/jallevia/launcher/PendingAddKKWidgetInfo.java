package com.jallevia.launcher;

/**
 * One of the launcher's own widgets waiting for its cell, and for its style where it has one.
 */
public class PendingAddKKWidgetInfo extends ItemInfo {
    public final LauncherAppWidgetInfo widgetInfo;

    public PendingAddKKWidgetInfo(LauncherAppWidgetInfo widgetInfo) {
        this.widgetInfo = widgetInfo;
    }
}
