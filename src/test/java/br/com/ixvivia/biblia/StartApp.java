/*
 * Boots the app under Robolectric as a console run. MainActivity is set up and its text printed.
 * The main looper is then advanced by the launch delay, so that a start posted with that delay has
 * happened. The intent it left is replayed into the screen it names, which is set up the same way.
 * That screen's title and visible text are printed, and its decor view is drawn into a bitmap
 * saved as PNG. Native graphics mode is what makes the drawing give real pixels.
 */
package br.com.ixvivia.biblia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tasks.RtaLaunchTask;

/**
 * The start: Robolectric hosts the app. Builds MainActivity, lets its launch task open the screen
 * it opens, prints that screen's title and texts, and writes target/start.png.
 * Run only by the README's start command: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + main.getClass().getSimpleName());
        System.out.print(texts(main.getWindow().getDecorView()));
        // Runs every main-looper task due within the delay; if no activity was started by then,
        // intent is null and the next line fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RtaLaunchTask.DELAY_MILLIS));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class is loaded by the name in the intent, so any Activity it names can be built,
        // with that intent as its own.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        System.out.print(texts(root));
        // Uses the size the decor view got during setup; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== target/start.png");
    }

    /**
     * Starts with newline separators, so each text outside a list gets its own line.
     */
    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out, "\n");
        return out.toString();
    }

    /** The shown texts, one a line; a list or grid gives every entry of its adapter, one a line. */
    private static void texts(View view, StringBuilder out, String separator) {
        // A hidden view hides its whole subtree, so nothing beneath it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup, which AdapterView extends, because its children are only the
        // rows on screen while the adapter yields every entry.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A null convertView makes the adapter build a fresh row. The row's texts are
                // joined by two spaces and the row ends with a newline, so texts A and B give "A
                // B  " and then a line break.
                texts(list.getAdapter().getView(i, null, list), out, "  ");
                out.append('\n');
            }
        } else if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(separator);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, separator);
            }
        }
    }
}
