// Stand-in for AndroidX's ExploreByTouchHelper: the base of a helper that shows parts of one host
// view to accessibility services as virtual views, each with its own id.
package customview;

import android.view.View;

import java.util.ArrayList;

import accessibility.AccessibilityNodeInfoCompat;

public abstract class ExploreByTouchHelper {
    public final View host;

    protected ExploreByTouchHelper(View host) {
        this.host = host;
    }

    /** Adds the ids of the virtual views now shown. */
    public abstract void getVisibleVirtualViews(ArrayList<Integer> virtualViewIds);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);

    /**
     * Abstract here; AndroidX gives it an empty default body.
     */
    public abstract void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus);
}
