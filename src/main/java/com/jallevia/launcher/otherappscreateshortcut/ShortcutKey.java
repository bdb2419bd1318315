/*
 * A value key for a deep shortcut that compares and hashes on all three fields, so it works as a
 * map or set key.
 */
package com.jallevia.launcher.otherappscreateshortcut;

import android.os.UserHandle;

import java.util.Objects;

/**
 * Names one deep shortcut: its app, its user and its id.
 */
public class ShortcutKey {
    public final String packageName;
    public final UserHandle user;
    public final String id;

    public ShortcutKey(String packageName, UserHandle user, String id) {
        this.packageName = packageName;
        this.user = user;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShortcutKey)) {
            return false;
        }
        ShortcutKey other = (ShortcutKey) o;
        // Objects.equals lets any field be null; two keys whose fields are all null are equal.
        return Objects.equals(packageName, other.packageName) && Objects.equals(user, other.user) && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, user, id);
    }
}
