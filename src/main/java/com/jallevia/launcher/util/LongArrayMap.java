/*
 * Maps long keys to values of type E exactly as LongSparseArray does, adding no members.
 */
package com.jallevia.launcher.util;

import android.util.LongSparseArray;

public class LongArrayMap<E> extends LongSparseArray<E> {
}
