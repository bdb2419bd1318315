package android.support.v4.media;

import android.content.Context;
import android.view.FrameMetrics;
import android.view.PointerIcon;

public final class PointerFrameCompat {
    /**
     * The metric index is fixed at 4.
     */
    public static long getFrameMetricFour(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(4);
    }

    /**
     * The icon type comes first and the context second.
     */
    public static PointerIcon getSystemPointerIcon(int i, Context context) {
        return PointerIcon.getSystemIcon(context, i);
    }

}
