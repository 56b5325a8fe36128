/*
 * Robolectric tests of the chip helpers over a Chip whose ChipDrawable has a visible close icon at
 * 70,4 to 94,28. They check that the accessibility helper exposes that icon and that the checked
 * listener forwards. They also check that font callbacks request layout and that the outline
 * provider takes the drawable's outline.
 */
package app.chips;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import accessibility.AccessibilityNodeInfoCompat;
import com.google.android.material.chip.Chip;
import textdrawable.TextDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChipsTest {
    private final Chip chip = new Chip(RuntimeEnvironment.getApplication());
    private final ChipDrawable drawable = new ChipDrawable();

    {
        chip.chipDrawable = drawable;
        drawable.closeIcon = new ColorDrawable();
        drawable.closeIcon.setBounds(70, 4, 94, 28);
        drawable.closeIconVisible = true;
        chip.setText("Gênesis");
    }

    private static void layOut(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 32));
        view.measure(0, 0);
        // Layout clears any pending layout request, so isLayoutRequested afterwards shows only a
        // new one.
        view.layout(0, 0, 100, 32);
    }

    @Test
    public void accessibilityHelperListsAndDescribesTheCloseIcon() {
        ChipAccessibilityHelper helper = new ChipAccessibilityHelper(chip, chip);
        ArrayList<Integer> ids = new ArrayList<>();
        helper.getVisibleVirtualViews(ids);
        chip.onCloseIconClickListener = v -> {};
        helper.getVisibleVirtualViews(ids);
        // ids is never cleared: the call without a close-icon listener adds only 0, and the call
        // with one adds 0 and 1.
        assertEquals(List.of(0, 0, 1), ids);

        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // Virtual view 1 is the close icon: its node takes the icon's bounds and a description
        // built from the chip text.
        helper.onPopulateNodeForVirtualView(1, new AccessibilityNodeInfoCompat(info));
        Rect bounds = new Rect();
        info.getBoundsInParent(bounds);
        assertEquals("Remover Gênesis", info.getContentDescription());
        assertEquals(new Rect(70, 4, 94, 28), bounds);
        assertEquals(Button.class.getName(), info.getClassName());
        assertTrue(info.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
    }

    @Test
    public void checkedListenerForwardsToTheInternalOne() {
        chip.setOnCheckedChangeListener(new ChipCheckedListener(chip));
        // This runs before any internal listener is set, and nothing from it reaches got.
        chip.setChecked(true);
        List<Boolean> got = new ArrayList<>();
        chip.onCheckedChangeListenerInternal = (button, checked) -> got.add(checked);
        chip.setChecked(false);
        assertEquals(List.of(false), got);
    }

    @Test
    public void fontCallbackLaysOutAgain() {
        drawable.shouldDrawText = true;
        drawable.text = "Êxodo";
        layOut(chip);
        // Kind 0 acts on the chip itself: the text is kept and a layout is requested.
        new ChipFontCallback(0, chip).onFontRetrieved(Typeface.SERIF, true);
        assertEquals("Êxodo", chip.getText().toString());
        assertTrue(chip.isLayoutRequested());

        View host = new View(chip.getContext());
        // setBackground makes host the drawable's callback, which is the View that
        // ChipDrawable.onSizeChange asks to lay out again.
        host.setBackground(drawable);
        TextDrawableHelper text = new TextDrawableHelper(drawable);
        layOut(host);
        new ChipFontCallback(1, text).onFontRetrieved(Typeface.SERIF, true);
        // With true the helper's width stays clean and no layout is asked for; with false both
        // change.
        assertFalse(text.textWidthDirty || host.isLayoutRequested());
        new ChipFontCallback(1, text).onFontRetrieved(Typeface.SERIF, false);
        assertTrue(text.textWidthDirty && host.isLayoutRequested());
    }

    @Test
    public void outlineProviderTakesTheDrawablesOutline() {
        drawable.setBounds(0, 0, 100, 32);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 32), rect);
        // The radius is half the height: 32 / 2 gives 16.
        assertEquals(16f, outline.getRadius(), 0f);

        chip.chipDrawable = null;
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        // With no drawable the outline ends with alpha 0.
        assertEquals(0f, outline.getAlpha(), 0f);
    }
}
