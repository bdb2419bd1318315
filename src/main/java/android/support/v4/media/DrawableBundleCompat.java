/*
 * Stateless wrappers that read bundle fields, load a drawable by resource id and fill media
 * builders.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.os.PersistableBundle;

public final class DrawableBundleCompat {
    public static int getExtraPersonCount(PersistableBundle persistableBundle) {
        // Returns 0 when the key is missing, the same as a stored count of zero; use
        // BundlePersonCompat.hasExtraPersonCount to tell the two apart.
        return persistableBundle.getInt("extraPersonCount");
    }

    public static Drawable getDrawable(int i, Context context) {
        return context.getDrawable(i);
    }

    public static String getName(PersistableBundle persistableBundle) {
        // Returns null when "name" is absent.
        return persistableBundle.getString("name");
    }

    public static void setMediaId(MediaDescription.Builder builder, String str) {
        builder.setMediaId(str);
    }

    public static void putLong(MediaMetadata.Builder builder, String str, long j) {
        builder.putLong(str, j);
    }

}
