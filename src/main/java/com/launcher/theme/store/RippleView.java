/*
 * A plain View carrying a listener interface whose single callback receives the RippleView that
 * acted.
 */
package com.launcher.theme.store;

import android.content.Context;
import android.view.View;

public class RippleView extends View {
    public interface OnRippleListener {
        void onRippleAction(RippleView rippleView);
    }

    public RippleView(Context context) {
        super(context);
    }
}
