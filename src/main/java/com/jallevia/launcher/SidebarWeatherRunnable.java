/*
 * Runnable with two jobs chosen by an int type. Type 0 loads icons into an IconCache using a
 * Context. Any other type looks up weather for the saved city and hands it to the sidebar layout.
 * Both objects arrive untyped and are cast in run, so their classes must match the type.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.weather.widget.WeatherData;
import com.weather.widget.WeatherUtils;
import com.weather.widget.WidgetWeatherActivity;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;

public final class SidebarWeatherRunnable implements Runnable {
    public final int type;
	public final Object first;
	public final Object second;
	
	public SidebarWeatherRunnable(Object first, Object second, int type) {
	    this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (type) {
	        case 0:
	            IconCache.loadIcons((Context) second, (IconCache) first);
	            break;
	        default:
	            SidebarLayoutCustom lay = (SidebarLayoutCustom)first;
				WeatherUtils.WeatherInfo weatherInfo = (WeatherUtils.WeatherInfo)second;
                // Reads the city from the weather settings; a null or empty city ends the run with
                // no UI change.
                String currCity = WidgetWeatherActivity.getCity(WidgetWeatherActivity.getWeatherSettings(lay.getContext()));
                if (!TextUtils.isEmpty(currCity)) {
                    final WeatherData wf = WeatherUtils.findWeather(weatherInfo, currCity);
                    if (wf != null) {
                        // View.post moves the apply step onto the UI thread; nothing is posted
                        // when no data matches the city.
                        lay.post(() -> SidebarLayoutCustom.applyWeather(lay, wf, weatherInfo));
                    }
                }
                break;
		}
	}
}
