package v8;

/**
 * Handed in by the calendar that asks a t8.ColumnComputer for a column.
 */
public interface GridMetrics {
    int dateIndex(int year, int month, int day);

    int yearStart(int year);
}
