/*
 * Adapts five Kotlin function values into one android.transition.Transition.TransitionListener,
 * where each callback passes its transition straight to the matching function and returns nothing.
 * The do-on subclasses fill every slot they don't use with NONE, so a single action can be
 * attached with no null checks.
 */
package androidx.core.transition;

import android.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A transition listener that runs each of its five actions on its own callback only.
 */
public class TransitionKt$addListener$listener$1 implements Transition.TransitionListener {
    /**
     * A no-op action that returns Unit.INSTANCE. Subclasses pass it for the callbacks they ignore,
     * so no slot is ever left null.
     */
    static final Function1<Transition, Unit> NONE = transition -> Unit.INSTANCE;

    private final Function1<Transition, Unit> onEnd;
    private final Function1<Transition, Unit> onStart;
    private final Function1<Transition, Unit> onCancel;
    private final Function1<Transition, Unit> onResume;
    private final Function1<Transition, Unit> onPause;

    /**
     * The argument order is end, start, cancel, resume, pause, which is not the order of the
     * callbacks below. Subclasses pass their actions by position, so reordering these parameters
     * would wire actions to the wrong events. No argument may be null, because each callback
     * invokes its field without a check.
     */
    public TransitionKt$addListener$listener$1(Function1<Transition, Unit> onEnd, Function1<Transition, Unit> onStart,
            Function1<Transition, Unit> onCancel, Function1<Transition, Unit> onResume, Function1<Transition, Unit> onPause) {
        this.onEnd = onEnd;
        this.onStart = onStart;
        this.onCancel = onCancel;
        this.onResume = onResume;
        this.onPause = onPause;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        onStart.invoke(transition);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        onEnd.invoke(transition);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        onCancel.invoke(transition);
    }

    @Override
    public void onTransitionPause(Transition transition) {
        onPause.invoke(transition);
    }

    @Override
    public void onTransitionResume(Transition transition) {
        onResume.invoke(transition);
    }
}
