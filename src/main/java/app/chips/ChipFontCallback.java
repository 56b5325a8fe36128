/*
 * Reacts to the end of a font load by refreshing the target that the type code names. Type 0
 * treats the target as a Chip, sets its text again and requests layout and redraw. Any other type
 * treats it as a TextDrawableHelper: it marks the text width dirty, then has the delegate, cast to
 * ChipDrawable, recompute its size and invalidate.
 */
package app.chips;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import resources.TextAppearanceFontCallback;

import textdrawable.TextDrawableDelegate;
import textdrawable.TextDrawableHelper;

public final class ChipFontCallback extends TextAppearanceFontCallback {

    /**
     * 0 means target is a Chip; any other value means it is a TextDrawableHelper, and a mismatched
     * pair fails at the cast.
     */
    public final int type;
    public final Object target;

    public ChipFontCallback(int type, Object target)
    {
        super();
        this.type = type;
        this.target = target;
    }

    private final void noOp(int i) {}

    @Override
    public final void onFontRetrievalFailed(int reason)
    {
        switch (this.type) {

            default:
                TextDrawableHelper helper = (TextDrawableHelper) this.target;
                helper.textWidthDirty = true;
                TextDrawableDelegate delegate = (TextDrawableDelegate) helper.delegate.get();
                if (delegate == null)
                    break;
                ChipDrawable chipDrawable = (ChipDrawable) delegate;
                chipDrawable.onSizeChange();
                chipDrawable.invalidateSelf();
                return;

            // Type 0 does nothing on failure, so the chip is left as it is.
            case 0:

        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (this.type) {

            default:

                // A font resolved synchronously returns at once; only an asynchronous result
                // dirties the width and resizes the drawable.
                if (fontResolvedSynchronously) {
                    return;
                }

                TextDrawableHelper helper = (TextDrawableHelper) this.target;
                helper.textWidthDirty = true;
                TextDrawableDelegate delegate = (TextDrawableDelegate) helper.delegate.get();
                if (delegate == null)
                    break;
                ChipDrawable chipDrawable = (ChipDrawable) delegate;
                chipDrawable.onSizeChange();
                chipDrawable.invalidateSelf();
                return;


            case 0:

                Chip chip = (Chip) this.target;
                boolean shouldDrawText = chip.chipDrawable.shouldDrawText;
                CharSequence text = chip.getText();
                // When the drawable draws the text, the drawable's copy is set back on the chip;
                // otherwise the chip's own text is set again.
                if (shouldDrawText) {
                    text = ((ChipDrawable) chip.chipDrawable).text;
                }
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
        }
    }
}
