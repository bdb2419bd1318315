// Stand-in for the mediation SDK's logger, which no registry serves: logs to logcat under its tag.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronLog {
    private final String tag;

    public IronLog(String tag) {
        this.tag = tag;
    }

    public void verbose(String message) {
        Log.v(tag, message);
    }
}
