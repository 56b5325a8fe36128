// Stand-in for AndroidX's ViewCompat: its table of per-view compat state, keyed weakly by view.
package view;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap a = new WeakHashMap();

    private ViewCompat() {
    }
}
