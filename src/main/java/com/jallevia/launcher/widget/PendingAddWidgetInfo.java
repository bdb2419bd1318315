/*
 * A pending item to add that also carries the LauncherAppWidgetInfo of the widget to be placed.
 */
package com.jallevia.launcher.widget;

import com.jallevia.launcher.LauncherAppWidgetInfo;
import com.jallevia.launcher.PendingAddItemInfo;

public class PendingAddWidgetInfo extends PendingAddItemInfo {
    public LauncherAppWidgetInfo widgetInfo;
}
