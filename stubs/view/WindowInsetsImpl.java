// Stand-in for WindowInsetsCompat's implementation: holds the platform insets.
package view;

import android.view.WindowInsets;

public final class WindowInsetsImpl {
    public final WindowInsets insets;

    WindowInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** Whether the insets were consumed. */
    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
