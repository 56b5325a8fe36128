/*
 * Checks how the preference helpers hand back storage under Robolectric. A PreferencesProvider
 * given a String name yields the application's own SharedPreferences, while one given a
 * PreferencesName yields a file under the files directory that invoke has already created.
 * SharedPrefsUtils.deletePreferences must remove the XML file behind a name. PrefsFlow.load must
 * suspend, hand its work to the supplied executor, and resume the caller with a PrefsSnapshot only
 * once that work runs.
 */
package app.prefs;

import static org.junit.Assert.*;

import android.app.Application;

import datastore.PreferencesName;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    /**
     * JUnit builds a new test instance for each test, so each test reads the application afresh.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void providerGivesSharedPreferencesOrADataStore() {
        // assertSame needs the very instance the application caches for "fz_rta", not an equal
        // copy.
        assertSame(app.getSharedPreferences("fz_rta", 0), new PreferencesProvider(app, "fz_rta", 0).invoke());
        File store = (File) new PreferencesProvider(app, new PreferencesName("settings"), 1).invoke();
        assertEquals(new File(app.getFilesDir(), "datastore/settings.preferences_pb"), store);
        // isFile proves that invoke creates the file rather than only computing its path.
        assertTrue(store.isFile());
    }

    @Test
    public void deletePreferencesDeletesTheFile() {
        File file = new File(app.getDataDir(), "shared_prefs/old.xml");
        // commit writes synchronously, so the XML is on disk before the delete, and the && checks
        // for the file only after a successful commit.
        assertTrue(app.getSharedPreferences("old", 0).edit().putInt("n", 1).commit() && file.exists());
        assertTrue(SharedPrefsUtils.deletePreferences(app, "old"));
        assertFalse(file.exists());
    }

    @Test
    public void resumingContinuationReentersLoad() {
        List<Runnable> queue = new ArrayList<>();
        List<Object> got = new ArrayList<>();
        // queue::add stores each Runnable instead of running it, so the test decides when the load
        // goes on.
        PrefsFlow flow = new PrefsFlow(Set.of("font_size"), queue::add);
        Continuation caller = new Continuation() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                got.add(result);
            }
        };
        // A COROUTINE_SUSPENDED return means the result will come later through caller.resumeWith.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), flow.load(new PreferencesProvider(app, "leitura", 0), caller));
        assertTrue(got.isEmpty());

        // Running the queued task finishes the load and resumes the caller on this thread.
        queue.get(0).run();
        PrefsSnapshot snapshot = (PrefsSnapshot) got.get(0);
        assertSame(app.getSharedPreferences("leitura", 0), snapshot.prefs);
        assertEquals(Set.of("font_size"), snapshot.keys);
    }
}
