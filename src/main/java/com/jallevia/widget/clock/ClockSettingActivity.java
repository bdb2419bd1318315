package com.jallevia.widget.clock;

import android.app.Activity;
import android.content.Intent;

import com.jallevia.launcher.LauncherAppState;
import com.jallevia.widget.rahmen.SelectRahmenActivity;
import com.model.x.launcher.R;

public class ClockSettingActivity extends SelectRahmenActivity {
    /** The style is stored for the id the clock gets when it is saved next. */
    public static void start(Activity activity, int requestCode, boolean fromDrop, boolean newWidget) {
        activity.startActivityForResult(new Intent(activity, ClockSettingActivity.class)
                .putExtra(EXTRA_ID, (int) LauncherAppState.getLauncherProvider().getNextNewItemId()), requestCode);
    }

    @Override
    protected int styles() {
        return R.array.clock_styles;
    }
}
