/*
 * Robolectric tests that open each settings activity and drive it as a user would: click performs
 * a preference click and runs the looper, then press answers whatever dialog is newest, so the two
 * must be called in the order the dialogs appear. The StatusBar shadow replaces StatusBarManager
 * for the whole class and counts notification-panel expansions. Helpers statically imported from
 * DesktopTest (start, drop, shortcut, row, clickItem) and LauncherTest.shownDialog connect these
 * screens to the launcher's desktop.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.DesktopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;

import android.app.Dialog;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.BaseSettingActivity;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The settings screens, run as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.StatusBar.class)
public class SettingsTest {
    /** Records what the status bar was asked to do; the device's status bar is not there. */
    @Implements(StatusBarManager.class)
    public static class StatusBar {
        static int expanded;

        @Implementation
        protected void expandNotificationsPanel() {
            // Counts each call; the swipe test expects exactly one after its fling.
            expanded++;
        }
    }

    static <T extends BaseSettingActivity> T open(Class<T> screen) {
        // setup takes the activity through its start lifecycle to the resumed state before it is
        // returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void click(BaseSettingActivity screen, String key) {
        screen.findPreference(key).performClick(screen.getPreferenceScreen());
        // Running the looper lets dialogs and posted work from the click appear before the test
        // continues.
        idleMainLooper();
    }

    /** Clicks the latest dialog's positive button, or its negative one. */
    static void press(boolean positive) {
        // button1 and button2 are the framework ids of the positive and negative buttons;
        // getLatestDialog throws away nothing, so an older dialog is never pressed once a newer
        // one is shown.
        ShadowDialog.getLatestDialog().findViewById(positive ? android.R.id.button1 : android.R.id.button2).performClick();
        idleMainLooper();
    }

    static Intent started(Activity activity) {
        // Pops the next intent started by the activity, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void swipeDownAsksThenTurnsOnAndAFlingOpensTheNotifications() {
        LauncherSetting setting = open(LauncherSetting.class);
        click(setting, "pref_guesture_swipe_down");
        press(true);
        assertTrue(Workspace.mSwipeGestureOn);
        // The check runs on the already open screen and on a freshly opened one, which proves the
        // choice was saved: swipe-down is on, and swipe-down-search is unchecked and disabled.
        for (LauncherSetting screen : new LauncherSetting[]{setting, open(LauncherSetting.class)}) {
            assertTrue(((CheckBoxPreference) screen.findPreference("pref_guesture_swipe_down")).isChecked());
            CheckBoxPreference second = (CheckBoxPreference) screen.findPreference("pref_guesture_swipe_down_search");
            assertFalse(second.isChecked() || second.isEnabled());
        }
        View desktop = start().mWorkspace;
        long t = SystemClock.uptimeMillis();
        // A downward drag from y=20 through 120 to 220 in 20 ms, 200 px in all, counts as a fling
        // that must expand the notifications once.
        desktop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        desktop.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 120, 0));
        desktop.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 220, 0));
        assertEquals(1, StatusBar.expanded);
    }

    @Test
    public void moreScreenHasTitleAndUpArrowAndRestoresAfterConfirming() {
        LauncherSetting setting = open(LauncherSetting.class);
        Launcher launcher = start();
        drop(launcher, shortcut(new ComponentName(launcher, Launcher.class)), 5, 5);
        click(setting, "pref_more");
        Dialog more = ((PreferenceScreen) setting.findPreference("pref_more")).getDialog();
        assertEquals("More", more.getActionBar().getTitle().toString());
        click(setting, "pref_more_restore");
        // Restore item 1 clears the desktop, so the shortcut row dropped at cell 5,5 is gone.
        clickItem(1);
        press(true);
        assertNull(row(launcher, 1));
        SettingData.setGuestureAction(setting, "pref_guesture_swipe_down", "1");
        click(setting, "pref_more_restore");
        // Restore item 0 resets gesture actions, turning the "1" saved for swipe-down back into
        // "0", and then shows the restart prompt.
        clickItem(0);
        press(true);
        assertEquals("0", SettingData.getGuestureAction(setting, "pref_guesture_swipe_down"));
        assertNotNull(LauncherTest.shownDialog(setting.getString(R.string.restart_message)));
        // The More screen's toolbar is found through the framework's own action_bar id.
        Toolbar bar = more.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            if (bar.getChildAt(i) instanceof TextView) {
                // The title text must be light, with luminance above 0.5.
                assertTrue(Color.luminance(((TextView) bar.getChildAt(i)).getCurrentTextColor()) > 0.5);
            } else {
                bar.getChildAt(i).performClick();
            }
        }
        // The up arrow closes the More dialog but leaves the settings activity open.
        assertFalse(more.isShowing() || setting.isFinishing());
        press(true);
        Intent restart = started(setting);
        assertEquals(Launcher.class.getName(), restart.getComponent().getClassName());
        // Confirming the restart starts Launcher with CLEAR_TASK and finishes the settings
        // activity.
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void drawerSettingsEmptyThePrivateFolderAndAskToRestartAfterAStyleChange() {
        DrawerPrefActivity drawer = open(DrawerPrefActivity.class);
        SettingData.setPrivateFolderAppsJson(drawer, "[{\"title\":\"Mail\"}]");
        click(drawer, "pref_private_folder");
        press(true);
        // Confirming the private-folder prompt clears the saved apps JSON.
        assertEquals("", SettingData.getPrivateFolderAppsJson(drawer));
        ListPreference style = (ListPreference) drawer.findPreference("pref_drawer_style");
        // Calls the change listener directly, with no list dialog, to reach the restart prompt.
        style.getOnPreferenceChangeListener().onPreferenceChange(style, "Horizontal");
        idleMainLooper();
        Dialog restartDialog = ShadowDialog.getLatestDialog();
        press(false);
        assertFalse(restartDialog.isShowing());
        assertTrue(drawer.isFinishing());
        // Declining the restart closes the prompt and finishes the drawer screen without starting
        // anything.
        assertNull(started(drawer));
    }

    @Test
    public void fontsAskForStorageThenScanListAndSaveThePick() throws Exception {
        LauncherSetting setting = open(LauncherSetting.class);
        String storage = "android.permission.READ_EXTERNAL_STORAGE";
        click(setting, "pref_user_fonts");
        press(true);
        assertEquals(storage, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(setting).grantPermissions(storage);
        File fonts = new File(Environment.getExternalStorageDirectory(), "Fonts");
        fonts.mkdirs();
        new File(fonts, "Serif.ttf").createNewFile();
        // Only the .ttf file may be listed; notes.txt checks the filter, so the list count must be
        // 1.
        new File(fonts, "notes.txt").createNewFile();
        click(setting, "pref_user_fonts");
        // The scan finishes off the test thread; this waits up to 100 tries of 20 ms for the list
        // dialog to become the latest.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.ProgressDialog).findFirst().get();
        // The progress dialog shown during the scan must be dismissed by the time the list
        // appears.
        assertFalse(progress.isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, list.getCount());
        clickItem(0);
        assertEquals(new File(fonts, "Serif.ttf").getPath(), PreferenceManager.getDefaultSharedPreferences(setting).getString("pref_user_fonts", ""));
    }

    @Test
    public void shareAndPermissionDialogsOpenTheirScreensAndTheSidebarSwitchIsSaved() {
        LauncherSetting setting = open(LauncherSetting.class);
        click(setting, "pref_share");
        Intent chooser = started(setting);
        // The chooser wraps the SEND intent, whose text ends with a store link for this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + setting.getPackageName()));
        click(setting, "pref_app_permissions");
        press(true);
        Intent details = started(setting);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + setting.getPackageName(), details.getDataString());
        click(setting, "pref_missed_call_count");
        press(true);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", started(setting).getAction());
        // Opening the notification-listener settings leaves the box unchecked.
        assertFalse(LauncherSetting.mMissedCallCount.isChecked());
        ShadowSettings.setCanDrawOverlays(false);
        click(setting, "pref_sidebar");
        press(true);
        // With overlays denied, confirming opens the overlay screen for a result.
        assertEquals(2112, shadowOf(setting).getNextStartedActivityForResult().requestCode);
        // From now on, Robolectric throws when no activity resolves an intent, so the same path
        // shows the failure toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(setting, "pref_sidebar");
        press(true);
        assertEquals(setting.getString(R.string.go_to_overlay_permission_fail), ShadowToast.getTextOfLatestToast());
        ShadowSettings.setCanDrawOverlays(true);
        SidebarLayoutCustom.sEnabled = false;
        click(setting, "pref_sidebar");
        assertNotNull(LauncherTest.shownDialog(setting.getString(R.string.sidebar_off_message)));
        press(true);
        assertFalse(SidebarLayoutCustom.sEnabled || SettingData.isSidebarEnabled(setting));
        // Turning the sidebar off clears both the static flag and the saved setting, and a new
        // launcher hides the sidebar.
        assertEquals(View.GONE, start().mSidebar.getVisibility());
    }

    @Test
    public void iconShapeIsSavedOnOkAndKeptOnCancel() {
        LauncherSetting setting = open(LauncherSetting.class);
        ListPreference shape = (ListPreference) setting.findPreference("pref_icon_shape");
        for (int item = 1; item <= 2; item++) {
            click(setting, "pref_icon_shape");
            // This is the framework AlertDialog, not the androidx one used elsewhere.
            ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("SQUIRCLE", list.getAdapter().getItem(2).toString());
            list.performItemClick(list.getAdapter().getView(item, null, list), item, 0);
            // Item 1 is confirmed and item 2 (SQUIRCLE) is cancelled; both times the value is
            // ROUND, so OK saves the pick and Cancel keeps the old value.
            press(item == 1);
            assertEquals("ROUND", shape.getValue());
        }
    }
}
