/*
 * Puts its one action in the cancel slot, the third of the parent's five constructor arguments,
 * and NONE in the other four.
 */
package androidx.core.transition;

import android.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs its action on onTransitionCancel only.
 */
public final class TransitionKt$doOnCancel$$inlined$addListener$default$1 extends TransitionKt$addListener$listener$1 {
    public TransitionKt$doOnCancel$$inlined$addListener$default$1(Function1<Transition, Unit> action) {
        super(NONE, NONE, action, NONE, NONE);
    }
}
