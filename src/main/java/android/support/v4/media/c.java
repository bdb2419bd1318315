/*
 * Static helpers for the current time, string building, filling a map, float and int arithmetic,
 * and calling toString on nullable values. Methods that take a StringBuilder or HashMap change the
 * caller's object.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public final class c {
    public static long currentTimeMillis() {
        // Milliseconds since the epoch, the same value System.currentTimeMillis would give.
        return new Date().getTime();
    }

    public static String appendPackageName(Context context, StringBuilder sb, String str) {
        // The package name is appended to the caller's builder, so sb keeps it afterwards.
        sb.append(context.getPackageName());
        sb.append(str);
        return sb.toString();
    }

    public static String concatInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void putFour(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        // Each name is paired with the int that follows it, except the first, which pairs with the
        // leading parameter i; if two names are equal the later put wins.
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
        hashMap.put(str3, Integer.valueOf(i3));
        hashMap.put(str4, Integer.valueOf(i4));
    }

    public static float productRatioPlus(float f, float f2, float f3, float f4) {
        // Example: productRatioPlus(2, 3, 4, 1) = 6 / 4 + 1 = 2.5.
        return (f * f2) / f3 + f4;
    }

    public static float randomOffset(Random random, float f, float f2) {
        // nextFloat is in [0, 1), so the result lies in [-f2, f - f2). Example: f 2 and f2 1 give
        // a value in [-1, 1).
        return (random.nextFloat() * f) - f2;
    }

    public static int stepIndex(int i, int i2, int i3, int i4) {
        // Integer division truncates toward zero, and i3 of 0 throws ArithmeticException. Example:
        // stepIndex(10, 3, 2, 1) = 3 + 1 = 4.
        return ((i - i2) / i3) + i4;
    }

    public static void logIntent(Intent intent) {
        // A null intent is ignored; otherwise only toString runs.
        if (intent != null) {
            intent.toString();
        }
    }

    public static void logAlignment(Layout.Alignment alignment) {
        if (alignment != null) {
            alignment.toString();
        }
    }

    public static void logSdkValue(com.ironsource.sdk.g.d.e value) {
        if (value != null) {
            value.toString();
        }
    }

    public static void logWeatherItem(com.weather.widget.model.WeatherItem item) {
        if (item != null) {
            item.toString();
        }
    }

    public static float quotientPlus(float f, float f2, float f3, float f4) {
        // Example: quotientPlus(10, 4, 2, 1) = 3 + 1 = 4.
        return (f - f2) / f3 + f4;
    }
}
