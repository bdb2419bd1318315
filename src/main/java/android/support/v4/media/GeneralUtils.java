/*
 * Stateless helpers for building strings, small float formulas, a one-element iterator of
 * coroutine exception handlers, and toString calls guarded against null on several types. The
 * methods share no state and can be called in any order.
 */
package android.support.v4.media;

import android.os.Messenger;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.UUID;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class GeneralUtils {
    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        // StringBuilder.append(Object) goes through String.valueOf, so a null fragment appears as
        // "null".
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static StringBuilder buildMixedString(String str, int i, String str2, int i2, String str3) {
        // Returns the builder itself rather than a String, so callers can keep appending.
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static float lerpOffset(float f, float f2, float f3, float f4) {
        // Example: f=5, f2=1, f3=2, f4=3 gives (5-1)*2+3 = 11.
        return ((f - f2) * f3) + f4;
    }

    public static int roundScaled(float f, float f2, float f3) {
        // Math.round rounds halves up: (1+0.25)*2 = 2.5 gives 3, while -2.5 gives -2.
        return Math.round((f + f2) * f3);
    }

    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            // Any failure while creating the handler is rethrown as ServiceConfigurationError
            // carrying the original message and cause.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void logMessenger(Messenger messenger) {
        if (messenger == null) {
            return;
        }
        messenger.toString();
    }

    public static void logFormat(Format format) {
        if (format == null) {
            return;
        }
        format.toString();
    }

    public static void logThread(Thread thread) {
        if (thread == null) {
            return;
        }
        thread.toString();
    }

    public static void logUuid(UUID uuid) {
        if (uuid == null) {
            return;
        }
        uuid.toString();
    }

}
