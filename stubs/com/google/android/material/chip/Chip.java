// Stand-in for Material Components' Chip: a check box drawn by a ChipDrawable, with an optional
// close icon, the listener its close icon calls and an internal checked listener.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.chips.ChipDrawable;

public class Chip extends CheckBox {
    public static final Rect EMPTY_BOUNDS = new Rect();

    public ChipDrawable chipDrawable;
    public View.OnClickListener onCloseIconClickListener;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;
    public CharSequence closeIconContentDescription;
    /** Whether the close icon has keyboard focus. */
    public boolean closeIconFocused;

    public Chip(Context context) {
        super(context);
    }

    public boolean hasCloseIcon() {
        return chipDrawable != null && chipDrawable.closeIcon != null;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }

    /** The close icon's bounds within the chip. */
    public static Rect closeIconBounds(Chip chip) {
        return new Rect(chip.chipDrawable.closeIcon.getBounds());
    }
}
