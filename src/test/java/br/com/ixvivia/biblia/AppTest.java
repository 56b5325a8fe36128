package br.com.ixvivia.biblia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens built by Robolectric as the app starts them, on the shipped database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * setup takes the screen through create, start and resume, as a launch would.
     */
    static <T extends Activity> T start(Class<T> screen, Object... extras) {
        return Robolectric.buildActivity(screen, intent(screen, extras)).setup().get();
    }

    /** An intent for the screen with extras given as name, value pairs. */
    static Intent intent(Class<? extends Activity> screen, Object... extras) {
        Bundle bundle = new Bundle();
        // Extras must come in name, value pairs: an odd count throws at extras[i + 1]. A value
        // that is not an Integer or Boolean is cast to String, so other types throw.
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                bundle.putInt((String) extras[i], (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean((String) extras[i], (Boolean) value);
            } else {
                bundle.putString((String) extras[i], (String) value);
            }
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }

    /** The next screen the activity started, checked to be of the given class. */
    static Intent next(Activity activity, Class<?> screen) {
        // Each call takes the next started intent, so a second call sees a later one. If none was
        // started, the call fails on getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
