// Stand-in for the ad SDK's internal logger, which no registry serves: logs to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcho {
    public static void zzh(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
