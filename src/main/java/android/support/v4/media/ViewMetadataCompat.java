/*
 * Stateless wrappers that remove a child from an accessibility node, read the locus id from a
 * bundle, fill media builders and turn on outline clipping for a View.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ViewMetadataCompat {
    public static boolean removeChildView(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // The view argument is the child taken off the node; the result tells whether it was
        // present.
        return accessibilityNodeInfo.removeChild(view);
    }

    public static String getLocusId(PersistableBundle persistableBundle) {
        return persistableBundle.getString("extraLocusId");
    }

    public static void setTitle(MediaDescription.Builder builder, CharSequence charSequence) {
        builder.setTitle(charSequence);
    }

    public static void putBitmap(MediaMetadata.Builder builder, String str, Bitmap bitmap) {
        builder.putBitmap(str, bitmap);
    }

    public static void setClipToOutline(View view) {
        view.setClipToOutline(true);
    }

}
