/*
 * Helpers for exceptions, a sized gdx StringBuilder, locating an ActivityContext through wrapped
 * contexts, and supplying the coroutine main-dispatcher factory. The nullable-value methods only
 * call toString on non-null input and discard the result.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.zzcho;
import com.jallevia.launcher.ActivityContext;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

public final class b_2 {

    public static RemoteException logAndCreateRemoteException(String str, Throwable th) {
        // The message and cause are passed to the ads helper, then a new RemoteException without
        // message or cause is returned; the caller must throw it.
        zzcho.zzh(str, th);
        return new RemoteException();
    }

    public static com.badlogic.gdx.utils.StringBuilder builderWithChar(int i, char c) {
        // i sets the builder's starting capacity, not its contents.
        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder(i);
        sb.append(c);
        return sb;
    }

    public static Context requireActivityContext(Context context) {
        // Same lookup as findActivityContext, but it never returns null: when no ActivityContext is
        // found it throws IllegalArgumentException.
        Context activityContext = findActivityContext(context);
        if (activityContext != null) {
            return activityContext;
        }
        throw new IllegalArgumentException("Cannot find ActivityContext in parent tree");
    }

    public static Context findActivityContext(Context context) {
        // Walks down the chain of ContextWrapper.getBaseContext calls until a context that is an
        // ActivityContext is found; reaching a context that is neither returns null.
        return context instanceof ActivityContext ? context : context instanceof ContextWrapper ? findActivityContext(((ContextWrapper) context).getBaseContext()) : null;
    }

    public static Iterator mainDispatcherFactories() {
        try {
            // The iterator yields exactly one AndroidDispatcherFactory; any Throwable while
            // building it is rethrown as ServiceConfigurationError keeping the original as cause.
            return Arrays.asList(new kotlinx.coroutines.internal.MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void logFragment(Fragment fragment) {
        if (fragment != null) {
            fragment.toString();
        }
    }

    public static void logFile(File file) {
        if (file != null) {
            file.toString();
        }
    }

    public static void logObject(Object obj) {
        if (obj != null) {
            obj.toString();
        }
    }

    public static void logUrl(URL url) {
        if (url != null) {
            url.toString();
        }
    }
}
