package display;

import android.graphics.Color;
import android.view.Window;

/**
 * Window setup for Android 10 and above, where the content is laid out behind the bars.
 */
public final class WindowHelper {

    /**
     * Pads the content by the insets of the bars over it (the action bar and status bar on top, the
     * navigation bar below), so nothing is drawn under them.
     */
    public static void configureWindow(Window window) {
        window.findViewById(android.R.id.content).setOnApplyWindowInsetsListener((view, insets) -> {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            // Consuming the insets keeps them from reaching the children, which would otherwise
            // pad a second time.
            return insets.consumeSystemWindowInsets();
        });
    }

    /**
     * Transparent bars, with a scrim that keeps the navigation buttons readable.
     */
    public static void configureSystemBars(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // setNavigationBarContrastEnforced needs Android 10 (API 29), as the class assumes.
        window.setNavigationBarContrastEnforced(true);
    }
}
