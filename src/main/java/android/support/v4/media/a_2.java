/*
 * Small stateless helpers: reading a binder wrapper from a Parcel, building strings, appending to
 * lists, float arithmetic, mapping codes and names both ways, and one row-index calculation for
 * the ColumnComputer interface. Several methods write into a StringBuilder or list owned by the
 * caller, so those arguments change. The methods that take a single nullable value do nothing when
 * it is null and otherwise only call toString and drop the result.
 */
package android.support.v4.media;

import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.ironsource.mediationsdk.logger.IronLog;
import com.liveeffectlib.finger.FingerItem;
import com.jallevia.launcher.LauncherAppWidgetInfo;
import com.jallevia.launcher.util.MainThreadInitializedObject;

import java.util.ArrayList;

import compute.ColumnComputer;
import metrics.GridMetrics;
import v1.ColumnMath;

public final class a_2 implements MainThreadInitializedObject.ObjectProvider, ColumnComputer {

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled right after the read, so the caller must not touch it again.
        parcel.recycle();
        return asInterface;
    }

    public static LauncherAppWidgetInfo addAndCreateWidgetInfo(ArrayList arrayList, LauncherAppWidgetInfo launcherAppWidgetInfo, int i, int i2) {
        // The list receives the object passed in, while the value returned is a different, newly
        // built object made from i and i2.
        arrayList.add(launcherAppWidgetInfo);
        return new LauncherAppWidgetInfo(i, i2);
    }

    public static String concatInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatTwoInts(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String appendLocalizedMessage(Throwable th, StringBuilder sb) {
        // A null localized message is appended as the text "null".
        sb.append(th.getLocalizedMessage());
        return sb.toString();
    }

    public static StringBuilder builderWithInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static void addFingerItem(int i, int i2, String str, int[] values, ArrayList arrayList) {
        arrayList.add(new FingerItem(i, i2, str, values));
    }

    public static void appendAndLogVerbose(StringBuilder sb, String str, String str2, IronLog ironLog) {
        // Both strings stay in the caller's StringBuilder after logging; the builder is not
        // cleared.
        sb.append(str);
        sb.append(str2);
        ironLog.verbose(sb.toString());
    }

    /**
     * Example: subtractProduct(2, 3, 4, 30) = 30 - 24 = 6.
     */
    public static float subtractProduct(float f, float f2, float f3, float f4) {
        // Multiplication happens before the subtraction, left to right.
        return f4 - ((f * f2) * f3);
    }

    public static void logServiceInfo(ServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            serviceInfo.toString();
        }
    }

    public static void logBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.toString();
        }
    }

    public static void logBinder(IBinder iBinder) {
        if (iBinder != null) {
            iBinder.toString();
        }
    }

    public static void logParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            parcelable.toString();
        }
    }

    public static void logImageType(ImageHeaderParser.ImageType imageType) {
        if (imageType != null) {
            imageType.toString();
        }
    }

    public static String runReasonName(int i) {
        // Only codes 1, 2 and 3 have names; any other code, including 0 or a negative one, yields
        // the four-letter text "null", not a null reference.
        return i == 1 ? "INITIALIZE" : i == 2 ? "SWITCH_TO_SOURCE_SERVICE" : i == 3 ? "DECODE_DATA" : "null";
    }

    public static int styleFromName(String str) {
        // Two names are accepted: "SPRITZ" gives 1 and "TONAL_SPOT" gives 2; matching is exact and
        // case-sensitive, any other text throws IllegalArgumentException and null throws
        // NullPointerException.
        if (str != null) {
            if (str.equals("SPRITZ")) {
                return 1;
            }
            if (str.equals("TONAL_SPOT")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.android.systemui.monet.Style.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }

    @Override
    public Integer computeRowIndex(Long time, GridMetrics metrics) {
        // Integer division truncates toward zero. Example: day 20 with monthOffset 3 gives (20 -
        // 3) / 7 - 1 = 2 - 1 = 1.
        return Integer.valueOf(((ColumnMath.day(time) - metrics.monthOffset(ColumnMath.year(time), ColumnMath.month(time))) / 7) - 1);
    }
}
