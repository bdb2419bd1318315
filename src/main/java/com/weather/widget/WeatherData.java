package com.weather.widget;

/**
 * One city's forecast as the feed gives it.
 */
public class WeatherData {
    public String city;
    public String temperature;
    public String condition;
}
