/*
 * Immutable holder of a type, resource id, name and int array; the array is stored by reference,
 * not copied.
 */
package com.liveeffectlib.finger;

public class FingerItem {
    public final int type;
    public final int resId;
    public final String name;
    public final int[] values;

    public FingerItem(int type, int resId, String name, int[] values) {
        this.type = type;
        this.resId = resId;
        this.name = name;
        this.values = values;
    }
}
