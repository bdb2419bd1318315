/*
 * Keeps one shared instance per application context, built on the first getInstance call. Building
 * it starts the launcher's content provider, whose onCreate passes itself to setLauncherProvider,
 * and starts an icon-loader thread. The grid and icon cache belong to the instance. The provider
 * reference is static and stays null until the provider has been created.
 */
package com.jallevia.launcher;

import android.content.Context;

/**
 * The launcher's process-wide state: the grid, the icon cache and the database provider.
 */
public class LauncherAppState {
    /**
     * Null until getInstance first runs, and getInstanceNoCreate returns it as it is; getInstance
     * replaces it whenever it was built for a different application context.
     */
    private static LauncherAppState sInstance;
    /**
     * Set only from LauncherProvider.onCreate; LauncherModel.addItemToDatabase reads it to get new
     * item ids.
     */
    private static LauncherProvider sLauncherProvider;

    private final Context mContext;
    private final DynamicGrid mDynamicGrid = new DynamicGrid();
    private final IconCache mIconCache = new IconCache();

    private LauncherAppState(Context context) {
        mContext = context;
        // Starts the provider, which hands itself to getLauncherProvider, if nothing has asked for it yet.
        context.getContentResolver().getType(LauncherProvider.CONTENT_URI);
        // Each new instance starts its own thread, which is given the shared icon cache and the
        // application context.
        new Thread(new SidebarWeatherRunnable(mIconCache, context, 0), "icon-loader").start();
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The comparison is against the application context, not the caller's, so every activity
        // of one application gets the same instance.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LauncherAppState(app);
        }
        return sInstance;
    }

    public static LauncherAppState getInstanceNoCreate() {
        return sInstance;
    }

    public DynamicGrid getDynamicGrid() {
        return mDynamicGrid;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    static void setLauncherProvider(LauncherProvider provider) {
        sLauncherProvider = provider;
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider;
    }
}
