// Stand-in for AndroidX's AccessibilityNodeInfoCompat: wraps a platform AccessibilityNodeInfo.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo mInfo;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        mInfo = info;
    }

    public void addAction(AccessibilityActionCompat action) {
        mInfo.addAction(action.action);
    }

    public void setClassName(CharSequence className) {
        mInfo.setClassName(className);
    }
}
