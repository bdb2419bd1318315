package androidx.core.view;

import android.util.MutableInt;

public final class k {
    public static void t(MutableInt mutableInt, int value) {
        mutableInt.value = value;
    }
}
