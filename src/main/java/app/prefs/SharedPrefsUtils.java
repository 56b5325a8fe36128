/*
 * Deletes a named SharedPreferences file through the context after null-checking both arguments,
 * and returns the platform's success flag.
 */
package app.prefs;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class SharedPrefsUtils {
    public static final boolean deletePreferences(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
