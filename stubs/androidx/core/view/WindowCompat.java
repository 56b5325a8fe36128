// Stand-in for AndroidX's WindowCompat: sets whether a window's decor fits the system windows.
package androidx.core.view;

import android.os.Build;
import android.view.Window;

public final class WindowCompat {

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        // Does nothing below API 30, where AndroidX's sets system UI flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        }
    }
}
