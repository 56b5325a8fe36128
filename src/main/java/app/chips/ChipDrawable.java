package app.chips;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;

import textdrawable.TextDrawableDelegate;

/**
 * Draws a chip: its text, when it draws the text itself, and its close icon, when that is
 * visible. Its outline is a pill over its bounds.
 */
public class ChipDrawable extends Drawable implements TextDrawableDelegate {
    /**
     * Holds only the enabled state.
     */
    public static final int[] DEFAULT_STATE = { android.R.attr.state_enabled };

    public Drawable closeIcon;
    public boolean closeIconVisible;
    public CharSequence text;
    public boolean shouldDrawText;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Gives the close icon this state; true when that changed it. */
    public boolean setCloseIconState(int[] state) {
        // Arrays.equals compares contents, so an equal state in a new array still counts as
        // unchanged and causes no redraw.
        if (Arrays.equals(closeIcon.getState(), state)) {
            return false;
        }
        closeIcon.setState(state);
        invalidateSelf();
        return true;
    }

    /** The size depends on the text: the view showing this drawable lays itself out again. */
    public void onSizeChange() {
        if (getCallback() instanceof View) {
            ((View) getCallback()).requestLayout();
        }
    }

    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        // A radius of half the height makes both ends full semicircles, e.g. 100x32 bounds give
        // radius 16.
        outline.setRoundRect(bounds, bounds.height() / 2f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (shouldDrawText && text != null) {
            // The text starts at the left edge, with its baseline on the vertical center of the
            // bounds.
            canvas.drawText(text, 0, text.length(), bounds.left, bounds.exactCenterY(), paint);
        }
        // The close icon draws within its own bounds, not this drawable's.
        if (closeIconVisible && closeIcon != null) {
            closeIcon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach only the text paint, not the close icon.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the alpha, since only the text and the icon cover pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
