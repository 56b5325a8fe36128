package app.prefs;

import android.content.Context;

import s6.h;

public abstract class SharedPrefsUtils {
    public static final boolean deletePreferences(Context context, String name) {
        h.e(context, "context");
        h.e(name, "name");
        // Returns the platform's result for deleting the named preferences file.
        return context.deleteSharedPreferences(name);
    }
}
