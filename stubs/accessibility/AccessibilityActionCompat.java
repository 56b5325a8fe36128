// Stand-in for AndroidX's AccessibilityActionCompat: wraps a platform accessibility action.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class AccessibilityActionCompat {
    /**
     * Only the click action exists here; AndroidX's class defines many more.
     */
    public static final AccessibilityActionCompat ACTION_CLICK =
            new AccessibilityActionCompat(AccessibilityAction.ACTION_CLICK);

    public final AccessibilityAction action;

    private AccessibilityActionCompat(AccessibilityAction action) {
        this.action = action;
    }
}
