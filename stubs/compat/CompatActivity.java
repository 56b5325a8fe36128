// Stand-in for AppCompat's activity base: a framework Activity that keeps the saved-state providers
// registered with it and runs its context listeners when the activity is created.
package compat;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import state.StateRegistry;

public class CompatActivity extends Activity {

    public static final class SavedStateController {
        public final StateRegistry registry = new StateRegistry();
    }

    public final SavedStateController savedStateController = new SavedStateController();
    public final ArrayList<CompatContextListener> contextListeners = new ArrayList<>();

    public final void addContextListener(CompatContextListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (CompatContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }
}
