/*
 * Static forwards for opening a content URI for reading, reading the artist from remote-control
 * metadata, and adding or removing transition listeners. No state is kept between calls.
 */
package android.support.v4.media;

import android.content.ContentResolver;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.transition.Transition;

import androidx.core.transition.TransitionKt$doOnResume$$inlined$addListener$default$1;

import java.io.FileNotFoundException;

public final class d0_2 {

    public static ParcelFileDescriptor openForRead(ContentResolver contentResolver, Uri uri, CancellationSignal cancellationSignal) throws FileNotFoundException {
        // Mode "r" opens read-only; a missing file throws FileNotFoundException, and the signal
        // lets the caller cancel the open.
        return contentResolver.openFileDescriptor(uri, "r", cancellationSignal);
    }

    public static String getArtist(RemoteController.MetadataEditor metadataEditor) {
        // Returns the literal string "null" when the artist is absent, so callers cannot tell that
        // apart from a stored "null".
        return metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "null");
    }

    public static void addListener(Transition transition, Transition.TransitionListener transitionListener) {
        // Pairs with removeListener below, which must get the same listener instance to undo this.
        transition.addListener(transitionListener);
    }

    public static void addListenerOnResume(Transition transition, TransitionKt$doOnResume$$inlined$addListener$default$1 listener) {
        // The resume listener is added with no matching removal helper here.
        transition.addListener(listener);
    }

    public static void removeListener(Transition transition, Transition.TransitionListener transitionListener) {
        transition.removeListener(transitionListener);
    }

}
