/*
 * Maps activity components to their icons. loadIcons fills the map for every launcher activity,
 * and getIcon reads from it, loading and storing any entry the bulk load has not reached yet. Both
 * methods write to the same map, possibly from different threads.
 */
package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity icons, filled for every launchable activity by loadIcons on a worker thread.
 */
public class IconCache {
    /**
     * ConcurrentHashMap lets loadIcons write while getIcon reads and writes. It also rejects null
     * keys, so getIcon must never get a null component.
     */
    final Map<ComponentName, Drawable> mIcons = new ConcurrentHashMap<>();

    public static void loadIcons(Context context, IconCache cache) {
        PackageManager pm = context.getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Asks for every activity that answers MAIN with the LAUNCHER category. Flags of 0 apply
        // no extra filter.
        for (ResolveInfo info : pm.queryIntentActivities(launchable, 0)) {
            // The key is rebuilt from the package and class names so that it equals the
            // ComponentName a shortcut carries.
            cache.mIcons.put(new ComponentName(info.activityInfo.packageName, info.activityInfo.name), info.loadIcon(pm));
        }
    }

    /** The cached icon, loaded and cached now when the load has not reached it. */
    public Drawable getIcon(Context context, ComponentName component) {
        Drawable icon = mIcons.get(component);
        // If loadIcons and getIcon both load the same component, the later put simply replaces the
        // earlier icon.
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            try {
                icon = pm.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown component gets the default activity icon. That icon is cached as
                // well, so the lookup is not retried on every call.
                icon = pm.getDefaultActivityIcon();
            }
            mIcons.put(component, icon);
        }
        return icon;
    }
}
