// Stand-in for AppCompat's context listener, which sets up its delegate once the activity has a
// context; a framework Activity needs no delegate, so it only records the context it was given.
package compat;

import android.app.Activity;
import android.content.Context;

public final class CompatContextListener {
    public final Activity activity;
    public Context context;

    public CompatContextListener(Activity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        this.context = context;
    }
}
