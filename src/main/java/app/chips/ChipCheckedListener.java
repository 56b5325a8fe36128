/*
 * Forwards each checked-state change to the chip's internal listener, which is read at every call;
 * when none is set, the change is dropped.
 */
package app.chips;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener listener = this.chip.onCheckedChangeListenerInternal;
        if (listener != null)
            listener.onCheckedChanged(button, isChecked);
    }
}
