package g;

public final class RotationValues {
    /** The codes 1 to n, in order. */
    public static int[] ordinals(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
