/*
 * Stateless wrappers that offer a pre-fling to a View's nested scrolling parent and set an icon
 * URI and a string value on media builders.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.net.Uri;
import android.view.View;

public final class NestedFlingCompat {
    public static boolean dispatchNestedPreFling(float f, float f2, View view) {
        // True means the parent consumed the fling.
        return view.dispatchNestedPreFling(f, f2);
    }

    public static void setIconUri(MediaDescription.Builder builder, Uri uri) {
        builder.setIconUri(uri);
    }

    public static void putString(MediaMetadata.Builder builder, String str, String str2) {
        builder.putString(str, str2);
    }

}
