/*
 * Stateless wrappers that read the "key" string from a PersistableBundle, pass a touch hotspot to
 * a View and empty a MediaSession queue.
 */
package android.support.v4.media;

import android.media.session.MediaSession;
import android.os.PersistableBundle;
import android.view.View;

public final class BundleSessionCompat {
    public static String getKey(PersistableBundle persistableBundle) {
        // Returns null when "key" is absent.
        return persistableBundle.getString("key");
    }

    public static void setDrawableHotspot(float f, float f2, View view) {
        view.drawableHotspotChanged(f, f2);
    }

    public static void clearQueue(MediaSession mediaSession) {
        mediaSession.setQueue(null);
    }

}
