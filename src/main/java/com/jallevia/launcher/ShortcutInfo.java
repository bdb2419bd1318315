/*
 * A saved app shortcut of item type 1: its title and its intent, stored as the intent's URI
 * string, are written to the favorites row and parsed back when the row is read.
 */
package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import java.net.URISyntaxException;

public class ShortcutInfo extends ItemInfo {
    public ComponentName componentName;
    public String title;
    /** Kept out of the private folder's JSON list: Gson cannot read an Intent's fields. */
    public transient Intent intent;

    public ShortcutInfo() {
        // Type 1 is the value that Workspace's drop handling sends down the shortcut path.
        itemType = 1;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherProvider.TITLE, title);
        // A null intent is stored as NULL in the intent column.
        values.put(LauncherProvider.INTENT, intent == null ? null : intent.toUri(0));
    }

    @Override
    void readFromDatabase(Cursor c) {
        super.readFromDatabase(c);
        title = c.getString(c.getColumnIndexOrThrow(LauncherProvider.TITLE));
        try {
            // A stored string that fails to parse leaves the shortcut with a null intent, and the
            // rest of the read still goes ahead.
            intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(LauncherProvider.INTENT)), 0);
        } catch (URISyntaxException e) {
            intent = null;
        }
    }
}
