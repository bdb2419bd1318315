/*
 * Mixes static helpers with two interface callbacks. The helpers look up the launcher device
 * profile, build strings, map option and shape codes, evaluate integer and float formulas, and
 * call toString on arguments guarded against null. The callbacks are a column index derived from a
 * day value and an empty ripple listener.
 */
package android.support.v4.media;

import android.graphics.Rect;
import android.net.NetworkInfo;
import android.net.Uri;

import com.da.config.ConfigRecord;
import com.da.config.ConfigValue;
import com.launcher.theme.store.RippleView;
import com.jallevia.launcher.DeviceProfile;
import com.jallevia.launcher.LauncherAppState;

import t8.ColumnComputer;
import v1.ColumnMath;
import v8.GridMetrics;

public final class ShapeNetworkUtils implements RippleView.OnRippleListener, ColumnComputer {
    public static DeviceProfile getDeviceProfile2() {
        // Each link in the chain is dereferenced without a null check, so the launcher state and
        // its grid must already exist.
        return LauncherAppState.getInstanceNoCreate().getDynamicGrid().getDeviceProfile();
    }

    public static String appendUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static StringBuilder newBuilder(String str) {
        // Returns the builder so the caller can keep appending.
        return new StringBuilder().append(str);
    }

    /**
     * Codes 1, 3 and 5 give true and 2, 4 and 6 give false; any other code reaches throw null and
     * raises NullPointerException.
     */
    public static boolean isOptionEnabled(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return true;
        }
        if (i == 6) {
            return false;
        }
        throw null;
    }

    /**
     * Only 4 and 5 give true and 1 to 3 give false; any other code, 6 included, raises
     * NullPointerException.
     */
    public static boolean isHighOption(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i == 5) {
            return true;
        }
        throw null;
    }

    public static float scaleMultiply(float f, float f2, float f3, float f4) {
        return (f * f2 * f3) + f4;
    }

    public static int multiplyAddInt(int i, int i2, int i3, int i4) {
        // Int arithmetic wraps on overflow. Example: (2+3)*4+1 = 21.
        return ((i + i2) * i3) + i4;
    }

    public static void logRect(Rect rect) {
        if (rect == null) {
            return;
        }
        rect.toString();
    }

    public static void logNetworkInfo(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return;
        }
        networkInfo.toString();
    }

    public static void logUri(Uri uri) {
        if (uri == null) {
            return;
        }
        uri.toString();
    }

    public static void logConfigRecord(ConfigRecord configRecord) {
        if (configRecord == null) {
            return;
        }
        configRecord.toString();
    }

    public static void logConfigValue(ConfigValue configValue) {
        if (configValue == null) {
            return;
        }
        configValue.toString();
    }

    public static String shapeName(int i) {
        // Unknown codes return the four-letter string "null", not a null reference.
        return i == 1 ? "CROP" : i == 2 ? "ROUND" : i == 3 ? "SQUIRCLE" : "null";
    }

    @Override
    public Integer computeColumnIndex(Long l, GridMetrics gridMetrics) {
        // Integer division groups day values in sevens: 1 to 7 give 1, 8 gives 2 and 31 gives 5.
        return Integer.valueOf(((ColumnMath.day(l) - 1) / 7) + 1);
    }

    @Override
    public void onRippleAction(RippleView rippleView) {
    }

}
