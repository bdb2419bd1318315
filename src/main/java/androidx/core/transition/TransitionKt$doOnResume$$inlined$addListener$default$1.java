/*
 * Puts its one action in the resume slot, the fourth of the parent's five constructor arguments,
 * and NONE in the other four.
 */
package androidx.core.transition;

import android.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs its action on onTransitionResume only.
 */
public final class TransitionKt$doOnResume$$inlined$addListener$default$1 extends TransitionKt$addListener$listener$1 {
    public TransitionKt$doOnResume$$inlined$addListener$default$1(Function1<Transition, Unit> action) {
        super(NONE, NONE, NONE, action, NONE);
    }
}
