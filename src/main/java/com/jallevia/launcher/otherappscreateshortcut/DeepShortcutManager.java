/*
 * Removes one deep shortcut from the launcher's pinned set. It reads the app's current shortcuts
 * for that user through LauncherApps, keeps the pinned ids, drops the key's id and writes the rest
 * back.
 */
package com.jallevia.launcher.otherappscreateshortcut;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Pins and unpins other apps' deep shortcuts through LauncherApps.
 */
public class DeepShortcutManager {
    private final LauncherApps mLauncherApps;

    private DeepShortcutManager(Context context) {
        mLauncherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public static DeepShortcutManager getInstance(Context context) {
        // Each call builds a new manager; nothing is cached between calls.
        return new DeepShortcutManager(context);
    }

    /** Keeps the app's other pinned shortcuts pinned and drops this one. */
    public void unpinShortcut(ShortcutKey key) {
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery()
                .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC)
                .setPackage(key.packageName);
        try {
            List<String> pinned = new ArrayList<>();
            for (ShortcutInfo shortcut : mLauncherApps.getShortcuts(query, key.user)) {
                if (shortcut.isPinned()) {
                    pinned.add(shortcut.getId());
                }
            }
            pinned.remove(key.id);
            // pinShortcuts replaces the package's whole pinned set rather than adding to it, so
            // the full remaining list is passed: with a, b and c pinned and key id b, it writes a
            // and c.
            mLauncherApps.pinShortcuts(key.packageName, pinned, key.user);
        } catch (SecurityException | IllegalStateException e) {
            // Failures from either call are logged, not rethrown.
            Log.w("DeepShortcutManager", "Failed to unpin shortcut", e);
        }
    }
}
