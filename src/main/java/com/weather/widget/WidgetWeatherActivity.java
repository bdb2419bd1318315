/*
 * Shows the preference screen from R.xml.weather_settings and keeps its values in the private
 * weather_settings file that getWeatherSettings opens, which is the file WeatherUtils.fetch reads
 * the feed URL from.
 */
package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.model.x.launcher.R;

/**
 * The weather settings: the city shown and the URL of the forecast feed.
 */
public class WidgetWeatherActivity extends PreferenceActivity {
    static final String PREFS_NAME = "weather_settings";
    static final String KEY_FEED_URL = "feed_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede addPreferencesFromResource, or the inflated preferences would bind to the
        // default preferences file.
        getPreferenceManager().setSharedPreferencesName(PREFS_NAME);
        addPreferencesFromResource(R.xml.weather_settings);
    }

    public static SharedPreferences getWeatherSettings(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCity(SharedPreferences settings) {
        return settings.getString("city", "");
    }
}
