/*
 * Builds a vertical column whose children are, top to bottom, the Wi-Fi icon, the Wi-Fi title, a
 * BluetoothHolder and the weather line. The Wi-Fi switch gets taps from both Wi-Fi views, is bound
 * to the icon when the column reaches a window and is told to detach when it leaves one.
 * loadWeather fetches the feed on a worker thread and passes any result to SidebarWeatherRunnable,
 * while applyWeather writes one forecast into the weather line.
 */
package com.jallevia.slidingmenu.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevia.launcher.SidebarWeatherRunnable;
import com.model.x.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherUtils;
import com.weather.widget.WidgetWeatherActivity;

import app.settings.wifi.WifiSwitch;
import bluetooth.BluetoothHolder;

/**
 * The sidebar beside the desktop: the Wi-Fi switch, the Bluetooth tile and the weather line.
 */
public class SidebarLayoutCustom extends LinearLayout {
    public static boolean sEnabled;

    final WifiSwitch mWifiSwitch;
    final ImageView mWifiIcon;
    final TextView mWeather;

    public SidebarLayoutCustom(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.sidebar_background);
        mWifiSwitch = new WifiSwitch(activity);
        mWifiIcon = new ImageView(activity);
        mWifiIcon.setContentDescription(mWifiSwitch.getTitle());
        // The icon and the title both forward taps to the same switch, so either view acts as its
        // button.
        mWifiIcon.setOnClickListener(v -> mWifiSwitch.onClick());
        addView(mWifiIcon);
        TextView wifiTitle = new TextView(activity);
        wifiTitle.setText(mWifiSwitch.getTitle());
        wifiTitle.setGravity(Gravity.CENTER);
        wifiTitle.setOnClickListener(v -> mWifiSwitch.onClick());
        addView(wifiTitle);
        addView(new BluetoothHolder(activity));
        mWeather = new TextView(activity);
        mWeather.setText(R.string.weather_none);
        // Tapping the weather line opens WidgetWeatherActivity, the screen that edits the feed URL
        // fetch reads.
        mWeather.setOnClickListener(v -> activity.startActivity(new Intent(activity, WidgetWeatherActivity.class)));
        addView(mWeather);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mWifiSwitch.attachIcon(mWifiIcon);
    }

    /** Loads the weather on a worker thread and shows the saved city's forecast. */
    public void loadWeather() {
        new Thread(() -> {
            WeatherUtils.WeatherInfo info = WeatherUtils.fetch(getContext());
            // A null info, from a missing URL or any failed download or parse, leaves the weather
            // line's text unchanged.
            if (info != null) {
                // run() is called directly, so the runnable executes on this worker thread, not
                // the main thread.
                new SidebarWeatherRunnable(this, info, 1).run();
            }
        }, "weather").start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mWifiSwitch.onDetach();
    }

    public static void applyWeather(SidebarLayoutCustom sidebar, WeatherData data, WeatherUtils.WeatherInfo info) {
        sidebar.mWeather.setText(sidebar.getContext().getString(R.string.weather_line, data.city, data.temperature, data.condition));
    }
}
