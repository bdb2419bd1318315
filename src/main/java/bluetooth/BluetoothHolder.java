/*
 * A centred text tile that checks the BLUETOOTH_CONNECT permission on every tap. When the
 * permission is missing, the tap shows a yes/no notice; otherwise it opens the system Bluetooth
 * settings directly.
 */
package bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.MultiActionClickListener;
import com.model.x.launcher.R;

/**
 * The sidebar's Bluetooth tile: opens the Bluetooth settings, asking for BLUETOOTH_CONNECT first.
 */
public class BluetoothHolder extends TextView {
    public BluetoothHolder(Activity activity) {
        super(activity);
        setText(R.string.bluetooth);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            // The permission is checked again on every click, so a grant or a revoke made since
            // the last tap takes effect at once.
            if (getContext().checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                // The yes button is handled by MultiActionClickListener with this tile and action
                // 3. No closes the dialog and does nothing else.
                new MaterialAlertDialogBuilder(getContext()).setTitle(R.string.notice).setMessage(R.string.bluetooth_permission_message)
                        .setPositiveButton(R.string.yes, new MultiActionClickListener(this, 3))
                        .setNegativeButton(R.string.no, null).show();
            } else {
                // getContext() is the Activity passed to the constructor, so starting the settings
                // screen needs no new-task flag.
                getContext().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        });
    }
}
