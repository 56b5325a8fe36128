// Stand-in for CoordinatorLayout's layout params: a child's size plus the behavior that reacts
// for it (null when it has none).
package coordinator;

import android.widget.FrameLayout;

public class CoordinatorLayoutParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}
