package v1;

import java.util.Calendar;

/**
 * Calendar fields of an instant in the default time zone; month runs from 1 to 12.
 */
public final class ColumnMath {
    public static int day(Long millis) {
        return field(millis, Calendar.DAY_OF_MONTH);
    }

    public static int month(Long millis) {
        return field(millis, Calendar.MONTH) + 1;
    }

    public static int year(Long millis) {
        return field(millis, Calendar.YEAR);
    }

    private static int field(Long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
