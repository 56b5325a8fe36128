// Stand-in for AndroidX's WindowInsetsCompat: wraps the platform's WindowInsets (through a);
// two are equal when they wrap equal insets.
package view;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsetsImpl a;

    public WindowInsetsCompat(WindowInsets insets) {
        a = new WindowInsetsImpl(insets);
    }

    /** The top system-window inset, in pixels. */
    public int d() {
        return a.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && a.insets.equals(((WindowInsetsCompat) o).a.insets);
    }

    @Override
    public int hashCode() {
        return a.insets.hashCode();
    }
}
