/*
 * Maps small integer codes to two lookup tables. One table gives a rotation code for each of 0,
 * 90, 180 and 270 degrees. The other gives each of 29 property codes a fixed string and a property
 * name. propertyIdFromName passes its input through d.d, scans the codes from propertyIds and
 * returns the first whose hashForId string matches, falling back to 29; propNameFor then gives the
 * name for that code. Codes outside a table's range make its lookup throw NullPointerException.
 * The class also holds float formulas, toString calls guarded against null and a column index
 * computed from GridMetrics values.
 */
package android.support.v4.media;

import android.app.Dialog;
import android.content.ComponentName;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.jallevia.launcher.util.LongArrayMap;

import java.util.ArrayList;
import java.util.LinkedList;

import g.RotationValues;
import t8.ColumnComputer;
import v1.ColumnMath;
import v8.GridMetrics;

public final class TrackerConfig implements ColumnComputer {

    /**
     * Scans the codes from RotationValues.ordinals(4) in order and returns the first whose
     * degreesForRotation equals i, so 180 can only match code 3. An angle with no match, such as
     * 45 or -90, returns 1, the same code as 0 degrees. A code outside 1 to 4 in the scan would
     * make degreesForRotation throw.
     */
    public static int rotationFromDegrees(int i) {
        for (int rotationValue : RotationValues.ordinals(4)) {
            if (i == degreesForRotation(rotationValue)) {
                return rotationValue;
            }
        }
        return 1;
    }

    /**
     * These are the codes iterated by propertyIdFromName. hashForId and propNameFor accept only 1
     * through 29.
     */
    public static int[] propertyIds() {
        return RotationValues.ordinals(29);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so such a digest skips the scan and
     * yields 29. Otherwise both sides are lowercased before comparing, so letter case does not
     * matter, and the first matching code in propertyIds order wins; a digest of "0" matches code
     * 29, the same as the fallback.
     */
    public static int propertyIdFromName(String str) {
        String digest = com.taboola.android.utils.d.d(str);
        if (!TextUtils.isEmpty(digest)) {
            for (int propertyId : propertyIds()) {
                // hashForId throws NullPointerException for any code outside 1 to 29, so
                // propertyIds must yield only those codes.
                if (hashForId(propertyId).toLowerCase().equals(digest.toLowerCase())) {
                    return propertyId;
                }
            }
        }
        return 29;
    }

    /**
     * Returns the fixed string paired with code i. The same code names the property in
     * propNameFor, so propNameFor(propertyIdFromName(s)) gives the name whose string matched.
     * Strings are compared after lowercasing, so their case is irrelevant.
     */
    public static String hashForId(int i) {
        if (i == 1) {
            return "e214573905d30571c95cc1c6c2f687070e8e600898c9427a49df44b71618cc81";
        }
        if (i == 2) {
            return "778555daab4a5e0ead751cf45366200c93662d2f4bb7ecf5fe2d774906acc1a5";
        }
        if (i == 3) {
            return "a9aa41c77f240f438384e281dd01fdb3d9aa7fb2881d4810fa4ba20713fcfd49";
        }
        if (i == 4) {
            return "baa0d06e00b28b527c5f84f73213da12d420f3d9b858101da6ac49a614b71190";
        }
        if (i == 5) {
            return "df2b722f53e22476ad77d0517b24f14af2489d0ec359b323a4ffc43058403e01";
        }
        if (i == 6) {
            return "c18e6c7f9ce9dedba8a8cbb9e8b245ca0912945611282c140c549f55406a91db";
        }
        if (i == 7) {
            return "d52915a2594ff3f5e41445278ebdafa0683df56fb41cdfaab9644ecba67210ef";
        }
        if (i == 8) {
            return "bbb39450acad7c6f9972cac101043a8d6ce599b9fe77832310c4e4486c3db62b";
        }
        if (i == 9) {
            return "5b0307b74e96de861cd3fe6fb734d5ca914740e9308eaadad505ce654e2c73ad";
        }
        if (i == 10) {
            return "b8c5df6a3342d5f87d7db08263f9549c276b74ad01d70dbf12ff8a5da20d2eb8";
        }
        if (i == 11) {
            return "0f8b6eedac0128b2ed3b5709662b496665f4b94994ea722011bcb05854dba1a1";
        }
        if (i == 12) {
            return "4957751df3ad5a6954cfd868ed8f1e3a13bf2fcd15601b55c807134644e94574";
        }
        if (i == 13) {
            return "85026e0729d8bbf1bccc6269f9cf7ab9772b90ad5753ac29b6fa6ea96c9f977a";
        }
        if (i == 14) {
            return "0337a08271785f216907d68a5b6da8d8bcb39bd10cec37dd9f84db85cc80509f";
        }
        if (i == 15) {
            return "3d9ab0dd2e243c00f37ee0441fd1cb9846dcf74a9c896d37582107c8fe4e4a03";
        }
        if (i == 16) {
            return "7197a39376918d849008c03c3e5fa205c5399d749f160d2c2c537c229c852cd1";
        }
        if (i == 17) {
            return "0656ab3f363fc9ff34b6d5253151e7afae74ffceed7c01763d6ef09bdfc6c7e6";
        }
        if (i == 18) {
            return "6ce1d5a5c8c86c76fba8e2f91d51e9bc64d236058a1bc5dbeafbffb73bcbd6e0";
        }
        if (i == 19) {
            return "bfdc237e067ce80b93351469888bc2d2c8e255d5dc53a5d4505ce086fe01aa7b";
        }
        if (i == 20) {
            return "1ff00acf4d101b7d3a85ccbbbb832bf4a412e63b48c8877b1ee88c9f6840548b";
        }
        if (i == 21) {
            return "7608fa0fa18cdf9a3fc377c32849d300f060b8c31acdf78a6bbd1c4cc77628fa";
        }
        if (i == 22) {
            return "ab439837c2e5d357fc8704c8650499f1e45892880a72e20cf9d5e1bd67887e36";
        }
        if (i == 23) {
            return "c1958009c7d582dd3c95d7827787e463bc33ffb9e605b3a44b7a53d1e28df198";
        }
        if (i == 24) {
            return "52a74ae3a18de3335d4dd38c5e3d492ef5e90f99d6a18b308a55dc49c65b2da4";
        }
        if (i == 25) {
            return "2605f3ee718aef90f2569a596b000f7ae64572697bc99a440437ab0d9fb890ba";
        }
        if (i == 26) {
            return "eb25709fe1f996997985d8335012b85238395bde49e0e74d8b2f4fab38312c8e";
        }
        if (i == 27) {
            return "80e8316f0af99bb5d5466022fcc3467ac1faf6760a22f5192b956c095f702859";
        }
        if (i == 28) {
            return "a9d5eaa6f5b73f27bb4b1f623a149293e9b10a132cea57f3d23021160e86ebb3";
        }
        // Code 29 is also the value propertyIdFromName returns when nothing matches.
        if (i == 29) {
            return "0";
        }
        // Codes outside 1 to 29 end here; throw null raises NullPointerException.
        throw null;
    }

    /**
     * Codes 1 to 4 map to 0, 90, 180 and 270 degrees, and other codes raise NullPointerException;
     * rotationFromDegrees is the inverse lookup.
     */
    public static int degreesForRotation(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 90;
        }
        if (i == 3) {
            return 180;
        }
        if (i == 4) {
            return 270;
        }
        throw null;
    }

    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        // Computes f*f2 + f3 + f4. Example: f=2, f2=3, f3=1, f4=4 gives 6+1+4 = 11.
        return (f2 * f) + f3 + f4;
    }

    /**
     * Like the other log methods, it returns at once on null and calls toString only on a non-null
     * argument.
     */
    public static void logDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialog.toString();
    }

    public static void logComponentName(ComponentName componentName) {
        if (componentName == null) {
            return;
        }
        componentName.toString();
    }

    public static void logAdError(AdError adError) {
        if (adError == null) {
            return;
        }
        adError.toString();
    }

    public static void logLongArrayMap(LongArrayMap longArrayMap) {
        if (longArrayMap == null) {
            return;
        }
        longArrayMap.toString();
    }

    public static void logArrayList(ArrayList arrayList) {
        if (arrayList == null) {
            return;
        }
        arrayList.toString();
    }

    public static void logLinkedList(LinkedList linkedList) {
        if (linkedList == null) {
            return;
        }
        linkedList.toString();
    }

    public static float solveLinear(float f, float f2, float f3, float f4) {
        // Solves f*f2 + f4*x = f3 for x. Example: f=2, f2=3, f3=10, f4=2 gives (10-6)/2 = 2. An f4
        // of 0 gives Infinity, or NaN when the numerator is also 0, because float division does
        // not throw.
        return (f3 - (f * f2)) / f4;
    }

    /**
     * Uses the same codes as hashForId. Code 29 names the fallback that propertyIdFromName returns.
     */
    public static String propNameFor(int i) {
        if (i == 1) {
            return "ENABLE_RAW_PROP_FULL";
        }
        if (i == 2) {
            return "ALLOW_NON_ORGANIC_OVERRIDE_PROP";
        }
        if (i == 3) {
            return "ENABLE_RAW_DATA_PROP";
        }
        if (i == 4) {
            return "USE_HTTP_PROP";
        }
        if (i == 5) {
            return "MEDIATED_VIA_PROP";
        }
        if (i == 6) {
            return "API_PARAMS";
        }
        if (i == 7) {
            return "KEEP_DEPENDENCIES_PROP";
        }
        if (i == 8) {
            return "OVERRIDE_IMAGE_LOAD";
        }
        if (i == 9) {
            return "FEATURE_FORCE_CLICK_ON_APP";
        }
        if (i == 10) {
            return "HOST_NAME";
        }
        if (i == 11) {
            return "SET_GUEH";
        }
        if (i == 12) {
            return "USE_ONLINE_TEMPLATE";
        }
        if (i == 13) {
            return "ENABLE_HORIZONTAL_SCROLL_PROP";
        }
        if (i == 14) {
            return "INIT_ACTIONS";
        }
        if (i == 15) {
            return "UNIFIED_ID";
        }
        if (i == 16) {
            return "EVENTS_MANAGER_ENABLE";
        }
        if (i == 17) {
            return "EVENTS_MANAGER_MAX_QUEUE_SIZE";
        }
        if (i == 18) {
            return "HIDE_SCROLLING_BARS";
        }
        if (i == 19) {
            return "ALLOW_FILE_ACCESS";
        }
        if (i == 20) {
            return "DISABLE_LOCATION_COLLECTION";
        }
        if (i == 21) {
            return "CCPA_DNS";
        }
        if (i == 22) {
            return "KEEP_VIEW_ID";
        }
        if (i == 23) {
            return "SET_FETCH_POLICY";
        }
        if (i == 24) {
            return "DETAILED_ERROR_CODES";
        }
        if (i == 25) {
            return "AUTO_COLLAPSE_ON_ERROR";
        }
        if (i == 26) {
            return "VISIBLE_CHECK_HIDDEN_WIDGET";
        }
        if (i == 27) {
            return "ENABLE_OMSDK";
        }
        if (i == 28) {
            return "ENABLE_STORIES";
        }
        if (i == 29) {
            return "UNRECOGNIZABLE";
        }
        // Any code outside 1 to 29, including 0, raises NullPointerException here.
        throw null;
    }

    @Override
    public Integer computeColumnIndex(Long l, GridMetrics gridMetrics) {
        // Takes the dateIndex of l's ColumnMath year, month and day, subtracts yearStart of that
        // year, divides by 7 with integer division and subtracts 1. Example: a difference of 20
        // gives 20/7 = 2, then 1; differences 0 to 6 give -1, and negative differences round
        // toward zero.
        return Integer.valueOf(((gridMetrics.dateIndex(ColumnMath.year(l), ColumnMath.month(l), ColumnMath.day(l)) - gridMetrics.yearStart(ColumnMath.year(l))) / 7) - 1);
    }

}
