/*
 * Static getters and setters over the default SharedPreferences, each pairing a fixed key, or a
 * key with an id appended, with its default value. Setters use apply, so later reads see the value
 * at once while the disk write happens in the background.
 */
package com.jallevia.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the default SharedPreferences.
 */
public class SettingData {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The private folder's apps as a JSON list of shortcuts; "" when it holds none. */
    public static String getPrivateFolderAppsJson(Context context) {
        return prefs(context).getString("pref_private_folder_apps", "");
    }

    public static void setPrivateFolderAppsJson(Context context, String json) {
        prefs(context).edit().putString("pref_private_folder_apps", json).apply();
    }

    public static int getDockIconNum(Context context, long screenId, int defaultNum) {
        // One count is kept per screen: screenId 3 reads the key pref_dock_icon_num_3 and falls
        // back to defaultNum when that screen has none saved.
        return prefs(context).getInt("pref_dock_icon_num_" + screenId, defaultNum);
    }

    public static void setDockIconNum(Context context, int num, long screenId) {
        // Takes num before screenId, the reverse of the getter's argument order.
        prefs(context).edit().putInt("pref_dock_icon_num_" + screenId, num).apply();
    }

    public static String getOS14RemoveAppsComponentName(Context context) {
        return prefs(context).getString("pref_os14_remove_apps", "");
    }

    public static void setOS14RemoveAppsComponentName(Context context, String names) {
        prefs(context).edit().putString("pref_os14_remove_apps", names).apply();
    }

    public static String getGuestureAction(Context context, String key) {
        // The caller supplies the whole key; an action that was never saved reads as "0".
        return prefs(context).getString(key, "0");
    }

    public static void setGuestureAction(Context context, String key, String action) {
        prefs(context).edit().putString(key, action).apply();
    }

    public static boolean isSidebarEnabled(Context context) {
        // Stays enabled until a value is saved under pref_sidebar.
        return prefs(context).getBoolean("pref_sidebar", true);
    }

    public static boolean isDockGesturesInfoShown(Context context) {
        return prefs(context).getBoolean("pref_dock_gestures_info_shown", false);
    }

    public static void setDockGesturesInfoShown(Context context) {
        // Only ever sets the flag to true; nothing here clears it.
        prefs(context).edit().putBoolean("pref_dock_gestures_info_shown", true).apply();
    }

    /** The style picked for one of the launcher's own widgets; "" before a pick. */
    public static String getWidgetStyle(Context context, long id) {
        return prefs(context).getString("pref_widget_style_" + id, "");
    }

    public static void setWidgetStyle(Context context, long id, String style) {
        // One key per widget id, as pref_widget_style_7 for id 7.
        prefs(context).edit().putString("pref_widget_style_" + id, style).apply();
    }
}
