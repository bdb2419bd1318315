/*
 * Static forwards to framework calls for wallpaper, view accessibility, bitmaps, remote media
 * control, transitions, WebView scripts and codec capabilities. No state is kept; each call goes
 * straight to the given object.
 */
package android.support.v4.media;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.webkit.WebView;

import androidx.core.transition.TransitionKt$addListener$listener$1;

public final class c0_2 {
    public static Drawable getScaledBuiltInDrawable(WallpaperManager wm, int width, int height) {
        // Same as b0_2.getCenteredBuiltInDrawable except scaleToFit is true, so the drawable is
        // scaled to the requested size.
        return wm.getBuiltInDrawable(width, height, true, 0.5f, 0.5f);
    }

    public static void setAccessibilityLiveRegion(int i, View view) {
        // The mode value is passed unchanged to the view.
        view.setAccessibilityLiveRegion(i);
    }

    public static void setPremultiplied(Bitmap bitmap) {
        bitmap.setPremultiplied(true);
    }

    public static void clearMetadataUpdateListener(RemoteControlClient remoteControlClient) {
        // Passing null removes any metadata update listener that was set.
        remoteControlClient.setMetadataUpdateListener(null);
    }

    public static void seekTo(RemoteController remoteController, long position) {
        remoteController.seekTo(position);
    }

    public static void addListener(Transition transition, TransitionKt$addListener$listener$1 listener) {
        transition.addListener(listener);
    }

    public static void setView(TransitionValues transitionValues, View view) {
        // Assigns the public field directly, replacing whatever view was stored.
        transitionValues.view = view;
    }

    public static void evaluateJavascript(WebView webView, String str) {
        // The callback is null, so the script's result is not delivered back.
        webView.evaluateJavascript(str, null);
    }

    public static boolean supportsAdaptivePlayback(MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // True only when the codec reports the "adaptive-playback" feature.
        return codecCapabilities.isFeatureSupported("adaptive-playback");
    }
}
