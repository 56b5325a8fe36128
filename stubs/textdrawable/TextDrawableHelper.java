// Stand-in for Material Components' TextDrawableHelper: measures text for a drawable, which it
// holds weakly; textWidthDirty asks for the width to be measured again.
package textdrawable;

import java.lang.ref.WeakReference;

public final class TextDrawableHelper {
    public final WeakReference<TextDrawableDelegate> delegate;
    public boolean textWidthDirty;

    public TextDrawableHelper(TextDrawableDelegate delegate) {
        this.delegate = new WeakReference<>(delegate);
    }
}
