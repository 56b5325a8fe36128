/*
 * Exposes a chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. The explore-by-touch base class first asks which ids are visible, then
 * has each node filled in, and reports keyboard focus moves between them. Focus on the close icon
 * is copied into the chip and its drawable state, so the icon is drawn as pressed while focused.
 */
package app.chips;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import accessibility.AccessibilityActionCompat;
import accessibility.AccessibilityNodeInfoCompat;

import br.com.ixvivia.bibliariv.R;

import com.google.android.material.chip.Chip;

import customview.ExploreByTouchHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {

    public final Chip chip;

    /**
     * The chip argument is where all state is read from; host goes to the base class as the view
     * the helper serves.
     */
    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList<Integer> virtualViewIds) {
        // Id 0 is always listed. Id 1 is listed only when the chip has a close icon, its drawable
        // exists, the icon is marked visible and a close click listener is set.
        virtualViewIds.add(0);
        Chip chip = this.chip;
        if (chip.hasCloseIcon())
        {
            ChipDrawable chipDrawable = chip.chipDrawable;
            if (chipDrawable != null) {
                if (chipDrawable.closeIconVisible)
                    if (chip.onCloseIconClickListener != null)
                        virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo info = node.mInfo;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence description = chip.getCloseIconContentDescription();
            if (description != null) {
                info.setContentDescription(description);
            } else {
                description = chip.getText();
                Context context = chip.getContext();
                CharSequence label = description;
                // With no close description, the chip text is put into the resource label; empty
                // text becomes an empty label, and trim strips the whitespace around the result.
                if (TextUtils.isEmpty(description))
                    label = "";
                info.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, new Object[] {
                        label }).trim());
            }
            info.setBoundsInParent(Chip.closeIconBounds(chip));
            node.addAction(AccessibilityActionCompat.ACTION_CLICK);
            info.setEnabled(chip.isEnabled());
            node.setClassName(Button.class.getName());
            return;
        }
        // Any other id, including 0, gets an empty description and the chip's empty bounds.
        info.setContentDescription("");
        info.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }

    @Override
    public final void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus) {
        Chip chip = this.chip;
        // Focus moves on id 0 leave the stored flag alone, but the drawable state is still
        // recomputed from it below.
        if (virtualViewId == 1)
            chip.closeIconFocused = hasFocus;
        ChipDrawable chipDrawable = chip.chipDrawable;
        boolean flag = chip.closeIconFocused;
        int[] state;
        if (chipDrawable.closeIcon != null)
        {
            if (flag) {
                state = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
            } else {
                state = ChipDrawable.DEFAULT_STATE;
            }
            // The chip's drawable state is refreshed only when the drawable reports that the close
            // icon state changed.
            if (chipDrawable.setCloseIconState(state)) {
                chip.refreshDrawableState();
            }
        }
    }
}
