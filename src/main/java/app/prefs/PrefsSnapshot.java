/*
 * Pairs a SharedPreferences instance, which must be non-null, with a key set that is stored
 * without any check.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsSnapshot {
    public final Set keys;
    public final SharedPreferences prefs;

    public PrefsSnapshot(SharedPreferences sharedPreferences, Set keys) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "prefs");
        this.prefs = sharedPreferences;
        this.keys = keys;
    }
}
