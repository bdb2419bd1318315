/*
 * Receives shortcut-install broadcasts and stores each request as "package/shortcut_id" in a
 * string set in a private SharedPreferences file. getPendingShortcuts turns the stored entries
 * back into ShortcutKey values for the current user. Reading the entries does not remove them; the
 * set only grows here.
 */
package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.jallevia.launcher.otherappscreateshortcut.ShortcutKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Queues requests to install deep shortcuts until they are placed on the desktop.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {
    private static final String PREFS = "com.model.x.launcher.prefs";
    private static final String PENDING = "pending_install_shortcuts";

    @Override
    public void onReceive(Context context, Intent data) {
        Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // A request needs a shortcut intent with both a target package and a "shortcut_id" extra.
        // Anything else is ignored without storing anything.
        if (shortcut == null || shortcut.getPackage() == null || shortcut.getStringExtra("shortcut_id") == null) {
            return;
        }
        // The stored set is copied before it is changed, because SharedPreferences forbids
        // modifying the set that getStringSet returns.
        Set<String> pending = new HashSet<>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(PENDING, new HashSet<>()));
        // The entry joins the package and id with a slash. Because it is a set, the same request
        // sent twice is stored once.
        pending.add(shortcut.getPackage() + "/" + shortcut.getStringExtra("shortcut_id"));
        // apply() writes asynchronously, so the receiver does not wait on disk.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(PENDING, pending).apply();
    }

    public static ArrayList<ShortcutKey> getPendingShortcuts(Context context) {
        ArrayList<ShortcutKey> keys = new ArrayList<>();
        for (String entry : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(PENDING, new HashSet<>())) {
            // The entry is split at the first slash. Package names have no slash, so an id may
            // contain one: "com.app/a/b" gives package "com.app" and id "a/b".
            int slash = entry.indexOf('/');
            // Each key uses this process's user handle, whatever user sent the request.
            keys.add(new ShortcutKey(entry.substring(0, slash), Process.myUserHandle(), entry.substring(slash + 1)));
        }
        return keys;
    }
}
