/*
 * Helpers for string building, single-entry maps, registering a broadcast receiver on the
 * launcher, float arithmetic, reflective addSuppressed, and code-to-name mapping. The class also
 * serves as a ripple listener that ignores events and as a ColumnComputer that derives a row index
 * from a date. The nullable-value methods only call toString on non-null input.
 */
package android.support.v4.media;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.launcher.theme.store.RippleView;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.ShortcutInfo;

import java.util.HashMap;
import java.util.Map;

import compute.ColumnComputer;
import metrics.GridMetrics;
import v1.ColumnMath;

public final class e implements RippleView.OnRippleListener, ColumnComputer {

    public static String appendUrl(String str, StringBuilder sb) {
        // The text appended is the URL produced from str by the imported logging utility; the
        // caller's builder keeps it.
        sb.append(UMLogUtils.makeUrl(str));
        return sb.toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder builderOf(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static HashMap mapOf(String str, String str2) {
        // A new map with exactly one entry is built on each call.
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        return hashMap;
    }

    public static void registerReceiver(String str, Launcher launcher, BroadcastReceiver broadcastReceiver) {
        // The filter matches only the single action str; the receiver stays registered on the
        // launcher until someone unregisters it.
        launcher.registerReceiver(broadcastReceiver, new IntentFilter(str));
    }

    public static float subtractQuotient(float f, float f2, float f3, float f4) {
        // Example: subtractQuotient(2, 3, 4, 10) = 10 - 6 / 4 = 8.5.
        return f4 - ((f * f2) / f3);
    }

    public static void logShortcutInfo(ShortcutInfo shortcutInfo) {
        if (shortcutInfo != null) {
            shortcutInfo.toString();
        }
    }

    public static void logListItem(items.ListItem item) {
        if (item != null) {
            item.toString();
        }
    }

    public static void logCharSequence(CharSequence charSequence) {
        if (charSequence != null) {
            charSequence.toString();
        }
    }

    // Calls Throwable.addSuppressed reflectively and ignores any failure
    public static void addSuppressed(Throwable th, Throwable th2) {
        try {
            // Any exception from the lookup or the invoke is swallowed, so a failed call leaves th
            // unchanged.
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
        } catch (Exception e) {
        }
    }

    public static void logMap(Map map) {
        if (map != null) {
            map.toString();
        }
    }

    public static String displayModeName(int i) {
        // Codes outside 1 to 3 give the text "null", as in a_2.runReasonName.
        return i == 1 ? "Correct" : i == 2 ? "Animate" : i == 3 ? "Wrong" : "null";
    }

    @Override
    public void onRippleAction(RippleView rippleView) {
    }

    @Override
    public Integer computeRowIndex(Long time, GridMetrics metrics) {
        // Example: dayIndex 15 gives (15 - 1) / 7 + 1 = 2 + 1 = 3.
        return Integer.valueOf(((metrics.dayIndex(ColumnMath.year(time), ColumnMath.month(time), ColumnMath.day(time)) - 1) / 7) + 1);
    }
}
