/*
 * Dialog button handler that forwards the click to the static
 * DrawerPrefActivity.onPreferenceDialogClick, along with the preference and activities captured at
 * construction. The pressed button index is not passed on.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

public final class DrawerPrefClickListener implements DialogInterface.OnClickListener {
    public final DrawerPrefActivity drawerActivity;
    public final Preference preference;
    public final Activity activity;
    
    /**
     * The first argument is stored as the plain Activity and the third as the DrawerPrefActivity
     * receiver, so the argument order matters when they differ.
     */
    public DrawerPrefClickListener(DrawerPrefActivity activity, Preference preference, DrawerPrefActivity drawerActivity) {
        this.drawerActivity = drawerActivity;
        this.preference = preference;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        DrawerPrefActivity.onPreferenceDialogClick(drawerActivity, preference, activity, dialog);
    }
}
