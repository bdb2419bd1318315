/*
 * Stateless one-line wrappers over platform calls on bundles, media builders and a View.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;
import android.os.PersistableBundle;
import android.view.View;

public final class BundlePersonCompat {
    public static boolean hasExtraPersonCount(PersistableBundle persistableBundle) {
        // Pairs with DrawableBundleCompat.getExtraPersonCount, which reads the same key and yields
        // 0 when it is absent.
        return persistableBundle.containsKey("extraPersonCount");
    }

    public static void setSubtitle(MediaDescription.Builder builder, CharSequence charSequence) {
        builder.setSubtitle(charSequence);
    }

    public static void putRating(MediaMetadata.Builder builder, String str, Rating rating) {
        builder.putRating(str, rating);
    }

    public static void putNullString(PersistableBundle persistableBundle, String str) {
        // Stores the key with a null value, so containsKey(str) turns true while getString(str)
        // returns null.
        persistableBundle.putString(str, null);
    }

    public static void enableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(true);
    }

}
