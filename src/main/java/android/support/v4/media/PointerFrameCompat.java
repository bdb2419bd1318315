/*
 * Stateless wrappers that read one frame metric and look up a system pointer icon by type id.
 */
package android.support.v4.media;

import android.content.Context;
import android.view.FrameMetrics;
import android.view.PointerIcon;

public final class PointerFrameCompat {
    /**
     * The metric is fixed at DRAW_DURATION.
     */
    public static long getDrawDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.DRAW_DURATION);
    }

    public static PointerIcon getSystemPointerIcon(int i, Context context) {
        // Type id comes first here but second in PointerIcon.getSystemIcon.
        return PointerIcon.getSystemIcon(context, i);
    }

}
