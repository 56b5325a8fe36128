// Stand-in for AndroidX's WindowInsetsCompat: wraps the platform's WindowInsets (through impl);
// two are equal when they wrap equal insets.
package view;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsetsImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        impl = new WindowInsetsImpl(insets);
    }

    /** The top system-window inset, in pixels. */
    public int getSystemWindowInsetTop() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && impl.insets.equals(((WindowInsetsCompat) o).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }
}
