/*
 * Stateless wrappers for a runtime permission check, a View's scroll indicators, an exact wakeup
 * alarm and an Icon's tint mode.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.View;

public final class PermissionAlarmCompat {
    public static int checkContentPermission(Activity activity) {
        // Only checks and never prompts; the result is PERMISSION_GRANTED or PERMISSION_DENIED for
        // the permission string shown.
        return activity.checkSelfPermission("com.google.android.gm.permission.READ_CONTENT_PROVIDER");
    }

    public static void setScrollIndicators(int i, int i2, View view) {
        // i holds the indicator flags and i2 the mask of flags allowed to change.
        view.setScrollIndicators(i, i2);
    }

    /**
     * The alarm type is fixed at RTC_WAKEUP. The alarm fires exactly at j, even in idle mode.
     */
    public static void setExactAlarm(AlarmManager alarmManager, long j, PendingIntent pendingIntent) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, j, pendingIntent);
    }

    public static void setTintMode(Icon icon, PorterDuff.Mode mode) {
        icon.setTintMode(mode);
    }

}
