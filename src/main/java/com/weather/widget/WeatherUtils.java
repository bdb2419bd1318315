/*
 * fetch reads the feed URL from the weather settings, opens it with five-second connect and read
 * timeouts and lets Gson fill WeatherInfo by field name. findWeather then scans the resulting
 * forecasts in order.
 */
package com.weather.widget;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class WeatherUtils {
    /** The forecasts of one feed. */
    public static class WeatherInfo {
        /**
         * Starts empty, so a feed without this field yields a WeatherInfo whose lookups find
         * nothing.
         */
        public ArrayList<WeatherData> forecasts = new ArrayList<>();
    }

    /** That city's forecast, matched without regard to case, or null. */
    public static WeatherData findWeather(WeatherInfo info, String city) {
        for (WeatherData data : info.forecasts) {
            // The first match wins; a null city argument throws, while entries with a null city
            // never match.
            if (city.equalsIgnoreCase(data.city)) {
                return data;
            }
        }
        return null;
    }

    /** Fetches the feed whose URL the weather settings keep; null when it can't be had. */
    public static WeatherInfo fetch(Context context) {
        // With no URL saved, the empty default fails in new URL, and the catch below turns that
        // into null.
        String url = WidgetWeatherActivity.getWeatherSettings(context).getString(WidgetWeatherActivity.KEY_FEED_URL, "");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, WeatherInfo.class);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("WeatherUtils", "No weather from " + url, e);
            return null;
        }
    }
}
