// Stand-in for an analytics SDK's log helper, which no registry serves: the input is the URL string.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    public static String makeUrl(String value) {
        return value;
    }
}
