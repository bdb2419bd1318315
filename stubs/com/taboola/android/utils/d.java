// Stand-in for a content SDK's string helper, which no registry serves: hands the string back as it is.
package com.taboola.android.utils;

public final class d {
    public static String d(String value) {
        return value;
    }
}
