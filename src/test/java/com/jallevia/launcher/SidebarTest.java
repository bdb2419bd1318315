package com.jallevia.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.x.launcher.R;
import com.sun.net.httpserver.HttpServer;
import com.weather.feed.FeedServer;
import com.weather.widget.WeatherUtils;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The sidebar: the weather line (J20), the Wi-Fi switch (J21) and the Bluetooth tile (J13).
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    static void weatherSettings(String city, String url) {
        WidgetWeatherActivity.getWeatherSettings(RuntimeEnvironment.getApplication()).edit()
                .putString("city", city).putString("feed_url", url).commit();
    }

    @Test
    public void weatherLineShowsTheSavedCityFromTheFeed() throws Exception {
        Path forecasts = Files.createTempFile("forecasts", ".json");
        Files.writeString(forecasts, "{\"forecasts\":[{\"city\":\"Oslo\",\"temperature\":\"3\",\"condition\":\"Snow\"}]}");
        HttpServer server = FeedServer.start(0, forecasts);
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        try {
            weatherSettings("oslo", url);
            Launcher launcher = DesktopTest.start();
            TextView weather = (TextView) launcher.mSidebar.getChildAt(2);
            for (int i = 0; i < 100 && weather.getText().toString().equals("Weather"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Oslo 3° Snow", weather.getText().toString());
            weather.performClick();
            assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
            weatherSettings("Bergen", url);
            new SidebarWeatherRunnable(launcher.mSidebar, WeatherUtils.fetch(launcher), 1).run();
            ShadowLooper.idleMainLooper();
            assertEquals("a city the feed lacks leaves the line", "Oslo 3° Snow", weather.getText().toString());
        } finally {
            server.stop(0);
        }
        weatherSettings("Oslo", url);
        assertNull(WeatherUtils.fetch(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wifiSwitchFollowsTheStateOpensSettingsAndUnregistersOnDetach() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        ImageView icon = (ImageView) launcher.mSidebar.getChildAt(0);
        assertEquals(R.drawable.switch_wifi_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ((WifiManager) launcher.getApplicationContext().getSystemService("wifi")).setWifiEnabled(false);
        launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.switch_wifi_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)));
    }

    @Test
    public void bluetoothTileAsksForThePermissionAgainAfterADenialThenOpensSettings() {
        Launcher launcher = DesktopTest.start();
        TextView tile = (TextView) launcher.mSidebar.getChildAt(1);
        String connect = "android.permission.BLUETOOTH_CONNECT";
        tile.performClick();
        ShadowLooper.idleMainLooper();
        SettingsTest.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(connect, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        Object firstRequest = shadowOf(launcher).getLastRequestedPermission();
        launcher.onRequestPermissionsResult(1001, new String[]{connect}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        SettingsTest.press(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(firstRequest, shadowOf(launcher).getLastRequestedPermission());
        assertEquals(connect, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(launcher).grantPermissions(connect);
        tile.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
