package com.jallevia.launcher;

import android.animation.LayoutTransition;
import android.view.View;

public final class LayoutUtils {
    public static void enableAllTransitions(LayoutTransition transition) {
        // Only type 0, LayoutTransition.CHANGE_APPEARING, is enabled.
        transition.enableTransitionType(0);
    }

    public static void clearBackground(View v) {
        v.setBackground(null);
    }
}
