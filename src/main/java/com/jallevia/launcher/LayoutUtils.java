package com.jallevia.launcher;

import android.animation.LayoutTransition;
import android.view.View;

public final class LayoutUtils {
    public static void enableAllTransitions(LayoutTransition transition) {
        // CHANGING is the one type a LayoutTransition has off by default.
        transition.enableTransitionType(LayoutTransition.CHANGING);
    }

    public static void clearBackground(View v) {
        v.setBackground(null);
    }
}
