/*
 * Stateless wrappers over a runtime permission check, a big-picture notification icon, fingerprint
 * authentication and StaticLayout builder settings.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.Notification;
import android.graphics.drawable.Icon;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.text.StaticLayout;
import android.text.TextUtils;

public final class FingerprintLayoutCompat {
    public static int checkStoragePermission(Activity activity) {
        // Only checks and never prompts; the result is PackageManager.PERMISSION_GRANTED or
        // PERMISSION_DENIED.
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }

    public static void authenticateFingerprint(FingerprintManager fingerprintManager, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback authenticationCallback) {
        // Passes no crypto object, flags 0 and no handler; cancellationSignal is the caller's only
        // way to stop the scan early.
        fingerprintManager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int i) {
        builder.setMaxLines(i);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

}
