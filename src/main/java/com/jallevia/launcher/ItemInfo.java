/*
 * The common placement record for desktop and dock items: the container, screen, cell, span and
 * minimum span. onAddToDatabase writes these into ContentValues under LauncherProvider's column
 * names. readFromDatabase reads the same columns, plus the row id, back from a cursor. Subclasses
 * add their own data, such as a shortcut's intent.
 */
package com.jallevia.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

/**
 * One item on the desktop or in the dock, as stored in the favorites table.
 */
public class ItemInfo {
    /**
     * A negative container id meaning the item sits on the desktop rather than in another
     * container.
     */
    public static final long CONTAINER_DESKTOP = -100;
    /**
     * A negative container id meaning the item sits in the dock.
     */
    public static final long CONTAINER_HOTSEAT = -101;

    /**
     * Stays -1 until readFromDatabase fills it. onAddToDatabase never writes the id.
     */
    public long id = -1;
    public int itemType;
    public long container = CONTAINER_DESKTOP;
    /**
     * The screen and cell stay -1 until a caller places the item.
     */
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    /**
     * New items span one cell each way, with a minimum span of one cell.
     */
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    /**
     * Not written to or read from the database by either method below.
     */
    public UserHandleCompat user = new UserHandleCompat();

    /**
     * Base items have no intent. Launcher.resolveShortcut treats a null intent as unresolvable.
     */
    public Intent getIntent() {
        return null;
    }

    void onAddToDatabase(ContentValues values) {
        // itemType is written here, but readFromDatabase does not read it back. Launcher passes
        // the stored type into the constructor instead.
        values.put(LauncherProvider.ITEM_TYPE, itemType);
        values.put(LauncherProvider.CONTAINER, container);
        values.put(LauncherProvider.SCREEN, screenId);
        values.put(LauncherProvider.CELL_X, cellX);
        values.put(LauncherProvider.CELL_Y, cellY);
        values.put(LauncherProvider.SPAN_X, spanX);
        values.put(LauncherProvider.SPAN_Y, spanY);
        values.put(LauncherProvider.MIN_SPAN_X, minSpanX);
        values.put(LauncherProvider.MIN_SPAN_Y, minSpanY);
    }

    /** Reads back the columns that onAddToDatabase writes, and the id. */
    void readFromDatabase(Cursor c) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // cursor.
        id = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.ID));
        container = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.CONTAINER));
        screenId = c.getLong(c.getColumnIndexOrThrow(LauncherProvider.SCREEN));
        cellX = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.CELL_X));
        cellY = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.CELL_Y));
        spanX = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.SPAN_X));
        spanY = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.SPAN_Y));
        minSpanX = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.MIN_SPAN_X));
        minSpanY = c.getInt(c.getColumnIndexOrThrow(LauncherProvider.MIN_SPAN_Y));
    }
}
