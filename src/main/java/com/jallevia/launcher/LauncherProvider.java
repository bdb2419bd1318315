/*
 * Serves one favorites table in launcher.db through SQLite. The URI passed in never picks the
 * table, so every operation works on favorites, and selections and their arguments go straight to
 * SQLiteDatabase. onCreate builds the open helper and registers the provider with
 * LauncherAppState, which is where LauncherModel gets the ids for new items.
 */
package com.jallevia.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The launcher database: one favorites row per desktop, dock or folder item.
 */
public class LauncherProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.model.x.launcher.settings/favorites");
    static final String TABLE_FAVORITES = "favorites";
    static final String ID = "_id";
    static final String ITEM_TYPE = "itemType";
    static final String CONTAINER = "container";
    static final String SCREEN = "screen";
    static final String CELL_X = "cellX";
    static final String CELL_Y = "cellY";
    static final String SPAN_X = "spanX";
    static final String SPAN_Y = "spanY";
    static final String MIN_SPAN_X = "minSpanX";
    static final String MIN_SPAN_Y = "minSpanY";
    static final String TITLE = "title";
    static final String INTENT = "intent";
    static final String APPWIDGET_ID = "appWidgetId";

    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // The version is 1 and onUpgrade does nothing, so the table is created only when the
        // database file is first made; raising the version number alone would not change it.
        mOpenHelper = new SQLiteOpenHelper(getContext(), "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // appWidgetId defaults to -1, so rows saved without that column, such as
                // shortcuts, read back -1.
                db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, itemType INTEGER, container INTEGER,"
                        + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER,"
                        + " minSpanX INTEGER, minSpanY INTEGER, title TEXT, intent TEXT, appWidgetId INTEGER NOT NULL DEFAULT -1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Sets the static reference that LauncherAppState's constructor waits on when it calls
        // getType.
        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    /** The largest id saved plus one; 1 while the table is empty. */
    public long getNextNewItemId() {
        try (Cursor c = mOpenHelper.getReadableDatabase().rawQuery("SELECT MAX(_id) FROM favorites", null)) {
            // MAX over an empty table still returns one row holding NULL, which getLong reads as
            // 0, giving 1. With ids 2 and 5 saved it gives 6. Deleting the row with the largest id
            // lets that id be handed out again.
            return c.moveToFirst() ? c.getLong(0) + 1 : 1;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mOpenHelper.getReadableDatabase().query(TABLE_FAVORITES, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/favorites";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the insert fails, so the returned URI then ends in
        // -1 and nothing is thrown.
        return ContentUris.withAppendedId(uri, mOpenHelper.getWritableDatabase().insert(TABLE_FAVORITES, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mOpenHelper.getWritableDatabase().delete(TABLE_FAVORITES, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mOpenHelper.getWritableDatabase().update(TABLE_FAVORITES, values, selection, selectionArgs);
    }
}
