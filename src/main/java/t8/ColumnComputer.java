/*
 * Gives a column index for an instant using caller-supplied v8 grid metrics.
 */
package t8;

import v8.GridMetrics;

public interface ColumnComputer {
    Integer computeColumnIndex(Long time, GridMetrics metrics);
}
