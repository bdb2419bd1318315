/*
 * Stateless wrappers that set an icon bitmap and text on media builders and write a
 * MediaBrowser.MediaItem into a Parcel.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.os.Parcel;

public final class MediaItemCompat {
    public static void setIconBitmap(MediaDescription.Builder builder, Bitmap bitmap) {
        builder.setIconBitmap(bitmap);
    }

    public static void putText(MediaMetadata.Builder builder, String str, CharSequence charSequence) {
        builder.putText(str, charSequence);
    }

    public static void writeItemToParcel(MediaBrowser.MediaItem mediaItem, Parcel parcel) {
        // Flags 0 means a plain write without PARCELABLE_WRITE_RETURN_VALUE.
        mediaItem.writeToParcel(parcel, 0);
    }

}
