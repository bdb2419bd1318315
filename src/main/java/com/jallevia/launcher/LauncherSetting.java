/*
 * Builds the settings screen from R.xml.launcher_setting and attaches a listener to each
 * preference. Changes that need a permission or a confirmation return false and show a notice
 * instead, so the checkbox stays as it was; the dialog's button then carries out the change. The
 * public static methods further down are the actions behind those buttons. Choosing a font runs a
 * scan under a progress dialog, then saves the path of the file picked.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.support.v4.media.PermissionResourceCompat;
import android.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.data.UserFonts;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.BaseSettingActivity;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.model.x.launcher.R;

/**
 * The launcher's settings, one listener per preference.
 */
public class LauncherSetting extends BaseSettingActivity {
    /**
     * Static, so it always holds the preference of the settings screen created most recently.
     */
    public static CheckBoxPreference mMissedCallCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.launcher_setting);
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_missed_call_count");
        mMissedCallCount.setOnPreferenceChangeListener((preference, value) -> {
            // Access is judged by whether the package name appears anywhere in the stored listener
            // string; a null value counts as no access.
            String listeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            if ((Boolean) value && (listeners == null || !listeners.contains(getPackageName()))) {
                notice(R.string.notification_access_message).setPositiveButton(R.string.yes, new SettingsDialogClickListener(this, 1)).show();
                // Returning false keeps the box unchecked; turning the option off needs no access
                // and always goes through.
                return false;
            }
            return true;
        });
        CheckBoxPreference swipeDown = (CheckBoxPreference) findPreference("pref_guesture_swipe_down");
        CheckBoxPreference swipeDownSearch = (CheckBoxPreference) findPreference("pref_guesture_swipe_down_search");
        // The key holds the gesture's action, "1" while swipe-down opens the notifications.
        swipeDown.setChecked("1".equals(SettingData.getGuestureAction(this, "pref_guesture_swipe_down")));
        // Swipe-down and swipe-down search exclude each other: while the first is on, the second
        // is unchecked and greyed out.
        if (swipeDown.isChecked()) {
            swipeDownSearch.setEnabled(false);
            swipeDownSearch.setChecked(false);
        }
        swipeDown.setOnPreferenceChangeListener((preference, value) -> {
            if ((Boolean) value) {
                notice(R.string.swipe_down_message)
                        .setPositiveButton(R.string.yes, new SwipeGestureEnableClickListener(this, swipeDown, swipeDownSearch)).show();
                // Turning it on waits for the confirmation dialog, so the click itself leaves the
                // box unchecked.
                return false;
            }
            // Turning it off takes effect at once: the static flag stops the fling check in
            // Workspace, the saved action becomes "0", and search can be chosen again.
            Workspace.mSwipeGestureOn = false;
            SettingData.setGuestureAction(this, "pref_guesture_swipe_down", "0");
            swipeDownSearch.setEnabled(true);
            return true;
        });
        findPreference("pref_share").setOnPreferenceClickListener(new SharePreferenceClickListener(this));
        PreferenceScreen more = (PreferenceScreen) findPreference("pref_more");
        more.setOnPreferenceClickListener(new DialogActionBarPreferenceListener(this, more));
        findPreference("pref_more_restore").setOnPreferenceClickListener(preference -> {
            // The restore list shows the entries of R.array.restore_items, and the index picked
            // goes to MultiActionClickListener.
            new MaterialAlertDialogBuilder(this).setTitle(R.string.pref_more_restore_title)
                    .setItems(R.array.restore_items, new MultiActionClickListener(this, 2)).show();
            return true;
        });
        // Always returns false, so the checkbox changes only through onSwitchDialogClick. Without
        // overlay permission, only the permission notice appears.
        findPreference("pref_sidebar").setOnPreferenceChangeListener((preference, value) -> {
            if (!Settings.canDrawOverlays(this)) {
                notice(R.string.overlay_permission_message).setPositiveButton(R.string.yes, new SettingsDialogClickListener(this, 0)).show();
            } else {
                // The message follows the saved state: while the sidebar is on, the turn-off
                // message is shown, and while it is off, the turn-on message.
                notice(SettingData.isSidebarEnabled(this) ? R.string.sidebar_off_message : R.string.sidebar_on_message)
                        .setPositiveButton(R.string.yes, new SwitchDialogClickListener(this, this, 0)).show();
            }
            return false;
        });
        findPreference("pref_app_permissions").setOnPreferenceClickListener(preference -> {
            notice(R.string.app_permissions_message).setPositiveButton(R.string.yes, new LauncherSettingClickListener(this, this)).show();
            return true;
        });
        findPreference("pref_user_fonts").setOnPreferenceClickListener(preference -> {
            // Without storage access only the permission notice is shown; this click starts the
            // scan only when access is already granted.
            if (PermissionResourceCompat.checkStoragePermission(this) != PackageManager.PERMISSION_GRANTED) {
                notice(R.string.storage_permission_message).setPositiveButton(R.string.yes, new SettingDialogClickListener(this, preference, this)).show();
            } else {
                scanFonts();
            }
            return true;
        });
    }

    /** Scans for font files under a progress dialog whose Stop ends the scan, then lists what it found. */
    private void scanFonts() {
        UserFonts fonts = new UserFonts();
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.scanning_fonts));
        progress.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.stop), new StopScanClickListener(fonts));
        progress.setOnDismissListener(new StopScanDismissListener(fonts));
        progress.show();
        // The callback posts to the UI thread because it dismisses one dialog and builds another.
        // The same UserFonts object was handed to the Stop button and the dismiss listener, so
        // both of them reach this scan.
        fonts.scan(Environment.getExternalStorageDirectory(), () -> runOnUiThread(() -> {
            progress.dismiss();
            // names and fonts.fonts share their indexes, so the row tapped at which maps back to
            // the entry whose path is saved; if no fonts are found, the list is empty.
            String[] names = new String[fonts.fonts.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = fonts.fonts.get(i).getName();
            }
            new MaterialAlertDialogBuilder(this).setTitle(R.string.pref_user_fonts_title).setItems(names, (dialog, which) ->
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putString("pref_user_fonts", fonts.fonts.get(which).getPath()).apply()).show();
        }));
    }

    /** Gives the nested screen's dialog its title and an up arrow, on its action bar's view, that closes it. */
    public void initDialogActionBar(PreferenceScreen screen) {
        Dialog dialog = screen.getDialog();
        dialog.getActionBar().setTitle(screen.getTitle());
        dialog.getActionBar().setDisplayHomeAsUpEnabled(true);
        // The platform's own "action_bar" id is looked up by name at run time, and the view is
        // cast to Toolbar so that it can take the navigation click.
        Toolbar bar = dialog.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        bar.setNavigationOnClickListener(v -> dialog.dismiss());
    }

    /** The sidebar dialog's yes: the saved choice is switched, and the checkbox saves the new one. */
    public static void onSwitchDialogClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        // Flips the saved state, not the checkbox's state. Calling setChecked from code does not
        // run the preference's change listener, so the confirmation does not open again.
        SidebarLayoutCustom.sEnabled = !SettingData.isSidebarEnabled(activity);
        ((CheckBoxPreference) setting.findPreference("pref_sidebar")).setChecked(SidebarLayoutCustom.sEnabled);
        dialog.dismiss();
    }

    public static void onSettingDialogClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        // Opens the system details page for this package, where its permissions can be changed,
        // and closes the notice once the activity has been started.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        dialog.dismiss();
    }

    public static void onPreferenceDialogClick(LauncherSetting setting, Preference preference, Activity activity, DialogInterface dialog) {
        // Requests READ_EXTERNAL_STORAGE through the compat helper and closes the notice; no font
        // scan starts here.
        PermissionResourceCompat.requestStoragePermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        dialog.dismiss();
    }

    public static void onDialogOk(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        restartLauncher(activity, dialog);
    }

    public static void onDialogClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        closeSettings(activity, dialog);
    }
}
