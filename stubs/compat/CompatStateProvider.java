// Stand-in for AppCompat's saved-state provider of an activity, registered under "androidx:appcompat".
package compat;

import android.app.Activity;

public final class CompatStateProvider {
    public final Activity activity;

    public CompatStateProvider(Activity activity) {
        this.activity = activity;
    }
}
