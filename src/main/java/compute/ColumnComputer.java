/*
 * Gives a row index for an instant using caller-supplied grid metrics.
 */
package compute;

import metrics.GridMetrics;

public interface ColumnComputer {
    Integer computeRowIndex(Long time, GridMetrics metrics);
}
