/*
 * Turns items into favorites rows through the content resolver: each item fills in its own columns
 * in onAddToDatabase, and update and delete find the row by _id.
 */
package com.jallevia.launcher;

import android.content.ContentValues;
import android.content.Context;

/**
 * Writes items to the launcher database.
 */
public class LauncherModel {
    /** Gives the item the provider's next id and saves it. */
    public static void addItemToDatabase(Context context, ItemInfo item) {
        // Needs the provider to have registered itself with LauncherAppState first; with rows 3
        // and 7 saved, the new item gets 8.
        item.id = LauncherAppState.getLauncherProvider().getNextNewItemId();
        ContentValues values = new ContentValues();
        values.put(LauncherProvider.ID, item.id);
        item.onAddToDatabase(values);
        context.getContentResolver().insert(LauncherProvider.CONTENT_URI, values);
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // The values leave out _id, so only the item's own columns change and the row keeps its
        // key.
        context.getContentResolver().update(LauncherProvider.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(item.id)});
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        context.getContentResolver().delete(LauncherProvider.CONTENT_URI, "_id=?", new String[]{String.valueOf(item.id)});
    }
}
