package permission;

import android.app.Activity;

/**
 * A permission request to be made again from an activity.
 */
public class PermissionRequest {
    private final Activity mActivity;

    public PermissionRequest(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
