package com.jallevia.launcher.util;

import android.app.Activity;
import android.content.Intent;

import com.model.x.launcher.R;

public final class AppUtil {
    /** Offers the app's store link to any app that takes text. */
    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)));
    }
}
