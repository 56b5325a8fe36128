// Stand-in for the library helper that sets whether a window's decor fits the system windows.
package com.google.android.gms.internal.measurement;

import android.os.Build;
import android.view.Window;

public final class d5_2 {

    public static void i(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        }
    }
}
