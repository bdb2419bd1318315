package com.jallevia.launcher;

import android.content.ComponentName;

/**
 * An item being dropped that is not saved yet: an activity for a shortcut, or a widget provider.
 */
public class PendingAddItemInfo extends ItemInfo {
    public ComponentName componentName;
}
