package android.support.v4.media;

import android.view.FrameMetrics;

public final class FrameMetricsCompat {
    /**
     * The metric is fixed at LAYOUT_MEASURE_DURATION. Any other metric needs its own helper.
     */
    public static long getLayoutMeasureDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION);
    }

}
