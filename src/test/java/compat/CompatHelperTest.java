/*
 * Checks CompatHelper's static helpers inside a Robolectric application. File moves are tried on
 * temporary files, and receiver registration is checked by sending a real broadcast. The menu item
 * setters are checked by reading each property back.
 */
package compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Looper;
import android.view.*;
import android.widget.PopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

import receiver.ReceiverCallback;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    /**
     * Gives each test a fresh folder, removed afterwards, so no test sees another's files.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void movesAFileOverTheTargetOrFailsWithoutSource() throws Exception {
        // newFile creates both files empty, so the move must replace a target that already exists.
        File source = dir.newFile(), target = dir.newFile();
        Files.writeString(source.toPath(), "new");
        Files.writeString(target.toPath(), "old");
        assertTrue(CompatHelper.moveFile(source, target));
        assertFalse(source.exists());
        assertEquals("new", Files.readString(target.toPath()));
        // The source is gone after the first move, so a second move reports false.
        assertFalse(CompatHelper.moveFile(source, target));
    }

    @Test
    public void registersAReceiver() {
        List<String> got = new ArrayList<>();
        ReceiverCallback receiver = new ReceiverCallback() {
            public void onReceive(Context context, Intent intent) { got.add(intent.getAction()); }
        };
        // The result is expected to be null, since nothing matching was broadcast beforehand.
        assertNull(CompatHelper.registerReceiver(app, receiver, new IntentFilter("app.PING")));
        app.sendBroadcast(new Intent("app.PING"));
        // Robolectric delivers broadcasts through the main looper, so it must be idled before the
        // callback has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("app.PING"), got);
    }

    @Test
    public void setsMenuItemProperties() {
        // PopupMenu supplies a working Menu outside any activity, so a real MenuItem can take the
        // setters.
        MenuItem item = new PopupMenu(app, new View(app)).getMenu().add("Ler");
        ColorStateList tint = ColorStateList.valueOf(0xffff0000);
        CompatHelper.setAlphabeticShortcut(item, 'l', KeyEvent.META_CTRL_ON);
        CompatHelper.setNumericShortcut(item, '1', KeyEvent.META_ALT_ON);
        CompatHelper.setContentDescription(item, "Ler capítulo");
        CompatHelper.setTooltipText(item, "Ler");
        CompatHelper.setIconTintList(item, tint);
        CompatHelper.setIconTintMode(item, PorterDuff.Mode.SRC_IN);
        // One comparison of two lists checks all eight values at once. The chars and ints are
        // boxed, so 'l' must come back as the Character 'l' and the modifiers as Integers.
        assertEquals(List.of('l', KeyEvent.META_CTRL_ON, '1', KeyEvent.META_ALT_ON, "Ler capítulo", "Ler", tint, PorterDuff.Mode.SRC_IN),
                List.of(item.getAlphabeticShortcut(), item.getAlphabeticModifiers(), item.getNumericShortcut(), item.getNumericModifiers(),
                        item.getContentDescription(), item.getTooltipText(), item.getIconTintList(), item.getIconTintMode()));
    }
}
