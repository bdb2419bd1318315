package metrics;

/**
 * Handed in by the calendar that asks a compute.ColumnComputer for a row.
 */
public interface GridMetrics {
    int monthOffset(int year, int month);

    int dayIndex(int year, int month, int day);
}
