/*
 * Static forwards to framework calls: a centered built-in wallpaper drawable, a string cursor
 * value, and removing transition targets and child transitions, plus adding a pause listener. They
 * keep no state and mirror the adding helpers in a0_2.
 */
package android.support.v4.media;

import android.app.WallpaperManager;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import androidx.core.transition.TransitionKt$doOnPause$$inlined$addListener$default$1;

public final class b0_2 {
    public static Drawable getCenteredBuiltInDrawable(WallpaperManager wm, int width, int height) {
        // scaleToFit is false and both alignments are 0.5, so the built-in wallpaper is centered
        // without scaling. c0_2.getScaledBuiltInDrawable is the same call with scaling on.
        return wm.getBuiltInDrawable(width, height, false, 0.5f, 0.5f);
    }

    public static void addStringValue(MatrixCursor.RowBuilder rowBuilder, String str) {
        // The value goes under the column "string_value", the text counterpart of
        // a0_2.addBooleanValue.
        rowBuilder.add("string_value", str);
    }

    public static void removeTarget(Transition transition, View view) {
        transition.removeTarget(view);
    }

    public static void addListenerOnPause(Transition transition, TransitionKt$doOnPause$$inlined$addListener$default$1 listener) {
        // The listener is added with no matching removal here.
        transition.addListener(listener);
    }

    public static void removeTransition(TransitionSet transitionSet, Transition transition) {
        transitionSet.removeTransition(transition);
    }
}
