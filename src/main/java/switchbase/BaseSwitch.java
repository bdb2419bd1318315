package switchbase;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * A quick switch in the sidebar: a title, a state shown by an icon, and a tap that changes it.
 */
public abstract class BaseSwitch {
    private final Activity activity;
    protected String title;
    protected int requestedState;

    public BaseSwitch(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public abstract String getTitle();

    public abstract int getState();

    public abstract void attachIcon(ImageView imageView);

    public abstract void onDetach();

    public abstract void onPause();

    public abstract void onClick();

    public void setEnabledState(int state) {
        requestedState = state;
    }
}
