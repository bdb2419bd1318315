/*
 * Shows the freestyle_styles array in SelectRahmenActivity's style list; startForWidget launches
 * it for a widget id through the shared start helper, under the same request code.
 */
package com.jallevia.widget.freestyle;

import android.app.Activity;

import com.jallevia.widget.rahmen.SelectRahmenActivity;
import com.model.x.launcher.R;

public class FreeStyleSelectStyleActivity extends SelectRahmenActivity {
    public static void startForWidget(Activity activity, int id) {
        start(activity, FreeStyleSelectStyleActivity.class, id);
    }

    @Override
    protected int styles() {
        return R.array.freestyle_styles;
    }
}
