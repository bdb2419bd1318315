/*
 * Static one-line forwards to Android framework calls: notification extras, a cursor row value,
 * path combination, and adding transition targets, cancel listeners and child transitions. No
 * state is kept; each method hands its arguments straight to the object it is given.
 */
package android.support.v4.media;

import android.app.Notification;
import android.database.MatrixCursor;
import android.graphics.Path;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import androidx.core.transition.TransitionKt$doOnCancel$$inlined$addListener$default$1;

public final class a0_2 {
    public static void setExtras(Notification.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void addBooleanValue(MatrixCursor.RowBuilder rowBuilder, Integer num) {
        // The Integer is stored under the column named "boolean_value", so the cursor must have
        // been built with that column.
        rowBuilder.add("boolean_value", num);
    }

    public static void combinePaths(Path path, Path path2, Path path3, Path.Op op) {
        // Path.op writes the result of applying op to path2 and path3 into path, replacing its
        // contents; path itself is not an operand.
        path.op(path2, path3, op);
    }

    public static void addTarget(Transition transition, View view) {
        transition.addTarget(view);
    }

    public static void addListenerOnCancel(Transition transition, TransitionKt$doOnCancel$$inlined$addListener$default$1 listener) {
        transition.addListener(listener);
    }

    public static void addTransition(TransitionSet transitionSet, Transition transition) {
        transitionSet.addTransition(transition);
    }
}
