/*
 * Robolectric tests that start the Launcher activity and check the desktop and dock grid sizes,
 * the first-start dialogs, the sidebar weather line and the sidebar switches, and save a PNG of
 * the drawn window. The static helpers are shared: shownDialog finds a dialog that is still
 * showing by its exact message and is also used by SettingsTest. weatherSettings saves the city
 * and feed URL before the activity is built or resumed. awaitChange polls a view's text while
 * pumping the main looper, so results posted back to the main thread reach the sidebar.
 */
package com.jallevia.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.model.x.launcher.R;
import com.sun.net.httpserver.HttpServer;
import com.weather.feed.FeedServer;
import com.weather.widget.WeatherUtils;
import com.weather.widget.WidgetWeatherActivity;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start (prints what the Launcher shows, writes target/launcher.png), its first-start dialogs and its
 * sidebar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
    @Test
    public void launcherStartsWithDesktopDockAndSidebar() throws Exception {
        // The city and feed come from system properties, so a command-line run can point the
        // sidebar at a real feed; unset properties fall back to empty values.
        weatherSettings(System.getProperty("weather.city", ""), System.getProperty("weather.feed", ""));
        Launcher launcher = DesktopTest.start();
        // Child 3 of the sidebar is the weather line, which starts with the text "Weather" until a
        // forecast arrives.
        TextView weather = (TextView) launcher.mSidebar.getChildAt(3);
        Workspace workspace = launcher.mWorkspace;
        assertEquals(4, workspace.mScreen.mCountX);
        assertEquals(5, workspace.mScreen.mCountY);
        assertEquals(5, launcher.getHotseat().getCurLayout().mCountX);
        assertEquals(View.VISIBLE, launcher.mSidebar.getVisibility());
        // No other home app is registered in this test, so the default-home prompt must not
        // appear; the next test registers one to bring the prompt up.
        assertNull(shownDialog(launcher.getString(R.string.default_home_message)));
        // awaitChange returns the new text, or "Weather" if nothing arrived within 100 tries of 20
        // ms (about 2 s).
        System.out.println("Launcher: desktop " + workspace.mScreen.mCountX + "x" + workspace.mScreen.mCountY
                + ", dock " + launcher.getHotseat().getCurLayout().mCountX + " cells, sidebar shown with weather: "
                + awaitChange(weather, "Weather"));
        ShadowDialog.getShownDialogs().forEach(d -> System.out.println("Dialog: " + ((TextView) d.findViewById(android.R.id.message)).getText()));
        View root = launcher.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; NATIVE graphics mode makes the draw
        // call produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/launcher.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        // A long press on the desktop must open DrawerPrefActivity.
        DesktopTest.longPress(launcher, 5, 5, 1);
        assertEquals(DrawerPrefActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // The dock gestures hint shows until its OK.
        String hint = launcher.getString(R.string.dock_gestures_message);
        // Confirming the dock-gestures hint must dismiss it; the fresh start that follows shows it
        // is not shown again.
        shownDialog(hint).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertNull(shownDialog(hint));
        DesktopTest.start();
        assertNull(shownDialog(hint));
    }

    /**
     * Dismissed dialogs stay in Robolectric's list, so the isShowing check is needed. Returns the
     * first match or null, which is why callers can assert that a dialog is absent with
     * assertNull.
     */
    static AlertDialog shownDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && text.getText().toString().equals(message)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void defaultHomeDialogOpensHomeSettingsOrCloses() {
        // A second package that resolves the HOME intent leaves the launcher as one home among
        // others, which brings up the default-home dialog on each start.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.other.home";
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(home, other);
        // Each button gets its own fresh launcher, because the first click closes the dialog.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Launcher launcher = DesktopTest.start();
            AlertDialog dialog = shownDialog(launcher.getString(R.string.default_home_message));
            dialog.getButton(button).performClick();
            idleMainLooper();
            assertFalse(dialog.isShowing());
            Intent started = shadowOf(launcher).getNextStartedActivity();
            // Positive must start the home-settings screen; negative must start nothing, so a null
            // intent maps to a null action.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? Settings.ACTION_HOME_SETTINGS : null, started == null ? null : started.getAction());
        }
    }

    /**
     * Loops while the text still equals old, sleeping 20 ms and then running queued main-thread
     * work; it stops after 100 rounds even if the text never changed.
     */
    static String awaitChange(TextView view, String old) throws InterruptedException {
        for (int i = 0; i < 100 && view.getText().toString().equals(old); i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        return view.getText().toString();
    }

    /**
     * Both keys are written in one edit and committed before any launcher reads them.
     */
    static void weatherSettings(String city, String url) {
        WidgetWeatherActivity.getWeatherSettings(RuntimeEnvironment.getApplication()).edit()
                .putString("city", city).putString("feed_url", url).commit();
    }

    @Test
    public void weatherLineShowsTheSavedCityFromTheFeed() throws Exception {
        Path forecasts = Files.createTempFile("forecasts", ".json");
        // Two cities, so a later change of the saved city can be seen to pick the other entry.
        Files.writeString(forecasts, "{\"forecasts\":[{\"city\":\"Oslo\",\"temperature\":\"3\",\"condition\":\"Snow\"},"
                + "{\"city\":\"Bergen\",\"temperature\":\"8\",\"condition\":\"Rain\"}]}");
        // Port 0 lets the system choose a free port, and the URL is built from the port actually
        // bound.
        HttpServer server = FeedServer.start(0, forecasts);
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        try {
            // The city is saved in lowercase while the feed says "Oslo", and the assert expects a
            // match, so the city lookup ignores case.
            weatherSettings("oslo", url);
            ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
            Launcher launcher = controller.get();
            TextView weather = (TextView) launcher.mSidebar.getChildAt(3);
            assertEquals("Oslo 3° Snow", awaitChange(weather, "Weather"));
            weatherSettings("Bergen", url);
            // Pausing and resuming refetches with the newly saved city, Bergen.
            controller.pause().resume();
            assertEquals("Bergen 8° Rain", awaitChange(weather, "Oslo 3° Snow"));
            weatherSettings("Paris", url);
            // Runs the runnable directly with a fetch for Paris. The feed has no Paris entry, so
            // the line keeps the Bergen text.
            new SidebarWeatherRunnable(launcher.mSidebar, WeatherUtils.fetch(launcher), 1).run();
            idleMainLooper();
            assertEquals("a city the feed lacks leaves the line", "Bergen 8° Rain", weather.getText().toString());
        } finally {
            // Stopped in finally so a failed assert does not leave the port bound.
            server.stop(0);
        }
        // With the feed stopped, fetch returns null.
        assertNull(WeatherUtils.fetch(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sidebarSwitchesFollowTheStateAskForPermissionAgainAfterADenialAndOpenSettings() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        ImageView icon = (ImageView) launcher.mSidebar.getChildAt(0);
        // The Wi-Fi switch starts in the on state, its icon made from switch_wifi_on.
        assertEquals(R.drawable.switch_wifi_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Wi-Fi", ((TextView) launcher.mSidebar.getChildAt(1)).getText().toString());
        ((WifiManager) launcher.getApplicationContext().getSystemService("wifi")).setWifiEnabled(false);
        // The icon only updates after the state-change broadcast is delivered and the looper runs.
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idleMainLooper();
        assertEquals(R.drawable.switch_wifi_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        // Child 2 is the Bluetooth tile. The first click shows a dialog, and its positive button
        // requests BLUETOOTH_CONNECT.
        TextView tile = (TextView) launcher.mSidebar.getChildAt(2);
        String connect = "android.permission.BLUETOOTH_CONNECT";
        tile.performClick();
        idleMainLooper();
        SettingsTest.press(true);
        assertEquals(connect, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        Object firstRequest = shadowOf(launcher).getLastRequestedPermission();
        // A denied result is fed back by hand; assertNotSame below proves the next confirmation
        // makes a new request rather than giving up.
        launcher.onRequestPermissionsResult(1001, new String[]{connect}, new int[]{PackageManager.PERMISSION_DENIED});
        idleMainLooper();
        SettingsTest.press(true);
        assertNotSame(firstRequest, shadowOf(launcher).getLastRequestedPermission());
        assertEquals(connect, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // Once the permission is granted, a click goes straight to Bluetooth settings without a
        // dialog.
        shadowOf(launcher).grantPermissions(connect);
        tile.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        controller.pause().stop().destroy();
        // Destroying the activity must unregister its Wi-Fi state receiver.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)));
    }
}
