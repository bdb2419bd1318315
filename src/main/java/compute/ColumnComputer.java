package compute;

import metrics.GridMetrics;

public interface ColumnComputer {
    Integer a(Long time, GridMetrics metrics);
}
