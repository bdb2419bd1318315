/*
 * Declares no fields or methods of its own.
 */
package com.weather.widget.model;

public class WeatherItem {
}
