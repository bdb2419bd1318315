/*
 * Requests the given permissions from an activity, always with request code 1001.
 */
package permission;

import android.app.Activity;

public final class PermissionUtils {
    public static final int REQUEST_CODE = 1001;

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
