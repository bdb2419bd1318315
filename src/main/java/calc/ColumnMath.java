package calc;

/**
 * The same calendar fields as v1.ColumnMath under the names compute.ColumnComputer users call.
 */
public final class ColumnMath {
    public static int dayOf(Long millis) {
        return v1.ColumnMath.day(millis);
    }

    public static int monthOf(Long millis) {
        return v1.ColumnMath.month(millis);
    }

    public static int yearOf(Long millis) {
        return v1.ColumnMath.year(millis);
    }
}
