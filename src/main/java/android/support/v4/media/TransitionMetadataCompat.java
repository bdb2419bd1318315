/*
 * Stateless wrappers over the older remote control metadata editors and a Transition listener
 * registration.
 */
package android.support.v4.media;

import android.media.MediaMetadataEditor;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.transition.Transition;

import androidx.core.transition.TransitionKt$doOnStart$$inlined$addListener$default$1;

public final class TransitionMetadataCompat {
    public static void addEditableKey(RemoteControlClient.MetadataEditor metadataEditor) {
        metadataEditor.addEditableKey(MediaMetadataEditor.RATING_KEY_BY_USER);
    }

    public static void getStringValue(RemoteController.MetadataEditor metadataEditor) {
        // The default is the four-letter string "null", returned when no album value is set, not a
        // null reference.
        metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "null");
    }

    public static void addListenerOnStart(Transition transition, TransitionKt$doOnStart$$inlined$addListener$default$1 transitionListener) {
        // A listener added here stays on the transition until it is removed with removeListener.
        transition.addListener(transitionListener);
    }

}
