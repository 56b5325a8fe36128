/*
 * Lets a dialog react to touches outside its content area when that area is inset within the
 * window. Touches inside the inset content rectangle are left unhandled. Others are copied,
 * adjusted and passed to the dialog's own touch handling.
 */
package app.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetX;
    public final int insetY;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect margins) {
        this.dialog = dialog;
        insetX = margins.left;
        insetY = margins.top;
        // Window touch slop in pixels, scaled for the display; it is used to place the synthetic
        // pre-P event beyond the slop.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // Content bounds shifted by the left and top insets while keeping their size; for example,
        // left 0, width 300 and insetX 16 span x from 16 to 316.
        int left = content.getLeft() + insetX;
        int right = left + content.getWidth();
        int top = content.getTop() + insetY;
        int bottom = top + content.getHeight();

        RectF rect = new RectF(left, top, right, bottom);
        // Returning false leaves touches inside the content for normal dispatch.
        if (rect.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // On older platforms, send a down event just beyond the touch slop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // This overrides the ACTION_OUTSIDE set just above, so older platforms always see a
            // down event.
            copy.setAction(MotionEvent.ACTION_DOWN);
            copy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        v.performClick();
        // The copy goes to the dialog, and its result decides whether the touch counts as
        // consumed.
        return dialog.onTouchEvent(copy);
    }
}
