/*
 * Stateless wrappers over Context and Activity calls for colors, color state lists and permission
 * checks, plus a graphics memory stat, scroll indicators, a permission request and media, playback
 * and layout builder settings.
 */
package android.support.v4.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.MediaDescription;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Debug;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.view.View;

public final class PermissionResourceCompat {
    public static int getColorById(int i, Context context) {
        // Resource id comes first and context second; an unknown id throws
        // Resources.NotFoundException.
        return context.getColor(i);
    }

    public static int checkStoragePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static ColorStateList getColorStateList(int i, Context context) {
        return context.getColorStateList(i);
    }

    public static String getGraphicsMemoryStat(Debug.MemoryInfo memoryInfo) {
        // Returns null when the stat key is not one the platform knows.
        return memoryInfo.getMemoryStat("summary.graphics");
    }

    public static void setScrollIndicators(int i, View view) {
        view.setScrollIndicators(i);
    }

    public static void requestStoragePermissions(Activity activity, String[] strArr) {
        // Uses request code 0, so onRequestPermissionsResult receives 0 and cannot tell this
        // request from others that also use 0.
        activity.requestPermissions(strArr, 0);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void allowDefaultParams(PlaybackParams playbackParams) {
        playbackParams.allowDefaults();
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static int checkMediaLocationPermission(Context context) {
        // Only checks and never prompts; the result is PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

}
