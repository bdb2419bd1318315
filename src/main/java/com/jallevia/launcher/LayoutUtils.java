/*
 * Static view helpers: one turns on every animation type of a LayoutTransition, and the other
 * removes a view's background.
 */
package com.jallevia.launcher;

import android.animation.LayoutTransition;
import android.view.View;

public final class LayoutUtils {
    public static void enableAllTransitions(LayoutTransition transition) {
        // Each of the five types, CHANGE_APPEARING (0) to CHANGING (4).
        for (int type = LayoutTransition.CHANGE_APPEARING; type <= LayoutTransition.CHANGING; type++) {
            transition.enableTransitionType(type);
        }
    }

    public static void clearBackground(View v) {
        // Setting null drops the drawable, so the view draws no background.
        v.setBackground(null);
    }
}
