// Stand-in for AndroidX's CoordinatorLayout: a frame layout whose children carry
// CoordinatorLayoutParams and which keeps the last window insets applied to it and whether they
// leave room for a status bar background.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import coordinator.CoordinatorLayoutParams;
import view.WindowInsetsCompat;

public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected CoordinatorLayoutParams generateDefaultLayoutParams() {
        // Children fill the parent here; AndroidX's default params wrap content.
        return new CoordinatorLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected CoordinatorLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CoordinatorLayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CoordinatorLayoutParams;
    }
}
