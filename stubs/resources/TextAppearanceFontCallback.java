// Stand-in for Material Components' TextAppearanceFontCallback: told when a text appearance's
// font has been loaded, or could not be.
package resources;

import android.graphics.Typeface;

public abstract class TextAppearanceFontCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
