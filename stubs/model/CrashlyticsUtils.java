// Stand-in for the crash reporter's thread check: warns when a blocking wait is about to start on
// the main thread.
package model;

import android.os.Looper;
import android.util.Log;

public final class CrashlyticsUtils {
    private CrashlyticsUtils() {
    }

    public static void checkState() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("FirebaseCrashlytics", "Waiting on the main thread");
        }
    }
}
