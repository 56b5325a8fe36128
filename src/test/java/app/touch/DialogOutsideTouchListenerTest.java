/*
 * Checks that DialogOutsideTouchListener consumes an ACTION_UP that lands outside the dialog's
 * content area, shrunk by the given Rect, and cancels the dialog. A touch inside is not consumed
 * and leaves the dialog showing.
 */
package app.touch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DialogOutsideTouchListenerTest {
    @Test
    public void handsATouchOutsideTheContentToTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Idling the main looper runs the work that show posts, so the content view has a laid-out
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // The inside touch at (left+5, top+9) lies past 4 and 8, while the outside touch at
        // (left+2, top+2) falls short of both.
        DialogOutsideTouchListener listener = new DialogOutsideTouchListener(dialog, new Rect(4, 8, 0, 0));

        MotionEvent inside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                content.getLeft() + 5, content.getTop() + 9, 0);
        assertFalse(listener.onTouch(decor, inside));
        assertTrue(dialog.isShowing());

        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, content.getLeft() + 2, content.getTop() + 2, 0);
        assertTrue(listener.onTouch(decor, outside));
        assertFalse(dialog.isShowing());
        // The event still reports ACTION_UP after the listener has handled it.
        assertEquals(MotionEvent.ACTION_UP, outside.getAction());
    }
}
