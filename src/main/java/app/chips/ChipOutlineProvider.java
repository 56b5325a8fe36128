/*
 * Supplies the chip's outline from its chip drawable; when there is no drawable, the outline gets
 * alpha 0, so it casts no shadow.
 */
package app.chips;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ChipDrawable chipDrawable = chip.chipDrawable;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else
            outline.setAlpha(0.0F);
    }
}
