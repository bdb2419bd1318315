/*
 * Stateless wrappers that turn off nested scrolling on a View, set a notification's heads-up view
 * and attach extras to a MediaDescription builder.
 */
package android.support.v4.media;

import android.app.Notification;
import android.media.MediaDescription;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

public final class NotificationViewCompat {
    public static void disableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(false);
    }

    public static void setHeadsUpContentView(Notification notification, RemoteViews remoteViews) {
        // Assigns the public field directly, replacing any earlier heads-up view.
        notification.headsUpContentView = remoteViews;
    }

    public static void setExtras(MediaDescription.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

}
