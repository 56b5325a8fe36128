// Stand-in for Play services' context wrapper: forContext wraps the context it is given.
package wrappers;

import android.content.Context;

public final class AppContextWrapper {
    public final Context context;

    private AppContextWrapper(Context context) {
        this.context = context;
    }

    public static AppContextWrapper forContext(Context context) {
        return new AppContextWrapper(context);
    }
}
