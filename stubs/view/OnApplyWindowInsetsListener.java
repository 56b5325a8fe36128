// Stand-in for AndroidX's OnApplyWindowInsetsListener: told the insets a view receives, returns
// what is left of them.
package view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
