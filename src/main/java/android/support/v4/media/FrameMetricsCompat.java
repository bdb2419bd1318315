package android.support.v4.media;

import android.view.FrameMetrics;

public final class FrameMetricsCompat {
    /**
     * The metric index is fixed at 3. Any other metric needs its own helper.
     */
    public static long getFrameMetricThree(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(3);
    }

}
