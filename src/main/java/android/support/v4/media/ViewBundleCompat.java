/*
 * Stateless wrappers that start a nested scroll, read bundle keys, set a rounded outline and set a
 * media description.
 */
package android.support.v4.media;

import android.graphics.Outline;
import android.media.MediaDescription;
import android.os.PersistableBundle;
import android.view.View;

public final class ViewBundleCompat {
    public static boolean startNestedScroll(int i, View view) {
        return view.startNestedScroll(i);
    }

    public static boolean hasExtraLongLived(PersistableBundle persistableBundle) {
        return persistableBundle.containsKey("extraLongLived");
    }

    public static String getUri(PersistableBundle persistableBundle) {
        // Returns null when "uri" is absent.
        return persistableBundle.getString("uri");
    }

    public static void setRoundRect(Outline outline, int i, int i2, float f) {
        // The rectangle always starts at 0,0, so i and i2 act as width and height and f as the
        // corner radius.
        outline.setRoundRect(0, 0, i, i2, f);
    }

    public static void setDescription(MediaDescription.Builder builder, CharSequence charSequence) {
        builder.setDescription(charSequence);
    }

}
