/*
 * Drives a Wi-Fi on/off switch tile: it reads the current Wi-Fi state, shows a matching icon, and
 * toggles Wi-Fi when clicked. attachIcon stores the icon and registers a receiver for Wi-Fi state
 * broadcasts, which redraws the icon from the live state; onDetach unregisters it, so attachIcon
 * must come first. State is the int 0 or 1, which also indexes the icon array. On API 29 and above
 * a click opens the Wi-Fi settings screen rather than changing Wi-Fi itself.
 */
package app.settings.wifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.model.x.launcher.R;

import switchbase.BaseSwitch;

public final class WifiSwitch extends BaseSwitch {
    /**
     * Taken from the application context in the constructor and read on every state check.
     */
    private WifiManager wifiManager;
    /**
     * Index 0 is the off icon and 1 the on icon, matching the values getState returns.
     */
    private int[] iconResIds;
    /**
     * Null until attachIcon runs; updateIcon relies on it being set.
     */
    private ImageView icon;
    /**
     * Registered in attachIcon and unregistered in onDetach.
     */
    private BroadcastReceiver stateReceiver;

    public WifiSwitch(Activity activity) {
        super(activity);
        iconResIds = new int[]{R.drawable.switch_wifi_off, R.drawable.switch_wifi_on};
        stateReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // A null intent is skipped; for the state-change action the icon is set from
                // getState, not from the intent extras.
                if (intent == null) {
                } else if (TextUtils.equals(intent.getAction(), "android.net.wifi.WIFI_STATE_CHANGED")) {
                    switch (getState()) {
                        case 0:
                            updateIcon(0);
                            return;
                        case 1:
                            updateIcon(1);
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // title is inherited from BaseSwitch and is read by getTitle.
        title = activity.getResources().getString(R.string.switch_wifiswitch);
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final int getState() {
        // Every Wi-Fi state other than WIFI_STATE_ENABLED maps to 0, so transitional states show the off icon and
        // count as off in onClick.
        return (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) ? 0 : 1;
    }

    @Override
    public final void attachIcon(ImageView imageView) {
        icon = imageView;
        // The icon is set before the receiver is registered, so a broadcast arriving later finds
        // icon already assigned.
        imageView.setImageResource(iconResIds[getState()]);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        getContext().registerReceiver(stateReceiver, intentFilter);
    }

    @Override
    public final void onDetach() {
        // Unregistering a receiver that attachIcon never registered makes
        // Context.unregisterReceiver throw IllegalArgumentException.
        getContext().unregisterReceiver(stateReceiver);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onClick() {
        // Flips the state: off (0) asks for 1, on (1) asks for 0.
        switch (getState()) {
            case 0:
                setEnabledState(1);
                return;
            case 1:
                setEnabledState(0);
                return;
            default:
                return;
        }
    }

    @Override
    public final void setEnabledState(int i) {
        // The base class handles the value first, then the platform-specific action follows.
        super.setEnabledState(i);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 on, open the Wi-Fi settings screen instead of toggling directly
            getContext().startActivity(new Intent("android.settings.WIFI_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // Only 1 turns Wi-Fi on; any other value turns it off.
            wifiManager.setWifiEnabled(i == 1);
        }
    }

    public final void updateIcon(int i) {
        // i must be 0 or 1 to index iconResIds, and attachIcon must have run or icon is null.
        icon.setImageResource(iconResIds[i]);
    }
}
