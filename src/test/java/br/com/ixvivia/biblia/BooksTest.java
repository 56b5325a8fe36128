/*
 * Robolectric tests of the launch screen and the book list on the shipped database. The launch
 * screen shows the names and the version and counts the launch in the "fz_rta" preferences. It
 * opens LivrosActivity only after RtaLaunchTask.DELAY_MILLIS. The book list shows the canonical or
 * alphabetical order, keeps that choice across starts, and colors rows by section. The rate prompt
 * depends on the launch count and the last date. RtaStatus keeps this state in static fields,
 * which outlive any activity.
 */
package br.com.ixvivia.biblia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import data.Book;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import tasks.RtaLaunchTask;
import util.RtaStatus;

public class BooksTest extends AppTest {

    /**
     * Static RtaStatus fields persist between tests in the same JVM, so each test restarts with no
     * opt-out, zero launches and the current time as the last date.
     */
    @After
    public void forgetRateState() {
        RtaStatus.optOut = false;
        RtaStatus.helper = null;
        RtaStatus.launchTimes = 0;
        RtaStatus.lastDate = new Date();
    }

    @Test
    public void launchShowsNamesCountsAndOpensTheBookList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.nome_projeto) + "\n" + main.getString(R.string.app_name), text(main.findViewById(R.id.titulo)));
        assertEquals("v2.5.1", text(main.findViewById(R.id.versao)));
        // One setup of MainActivity counts as one launch.
        assertEquals(1, main.getSharedPreferences("fz_rta", 0).getInt("fz_rta_launch_times", 0));
        // Nothing starts yet, because the next screen waits for the delay.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Advancing the main looper's clock by the delay runs the posted launch of the book list.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(RtaLaunchTask.DELAY_MILLIS));
        next(main, LivrosActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void booksInCanonicalOrderSwitchToAlphabeticalListAndOpenChapters() {
        LivrosActivity books = start(LivrosActivity.class);
        GridView grid = books.findViewById(R.id.grid_livros);
        assertEquals(66, grid.getAdapter().getCount());
        int[] place = new int[2];
        grid.getLocationInWindow(place);
        // A top position at least the action bar's height shows the grid is not drawn beneath the
        // bar.
        assertTrue("below the action bar", place[1] >= books.getActionBar().getHeight());
        // Position 10 is the eleventh book, and the grid cell splits its numeral from the letters.
        View firstKings = grid.getAdapter().getView(10, null, grid);
        assertEquals("Rs", text(firstKings.findViewById(R.id.livro_sigla)));
        assertEquals("1", text(firstKings.findViewById(R.id.livro_numeral)));
        assertEquals("1 Reis", text(firstKings.findViewById(R.id.livro_txt)));
        assertEquals("Apocalipse", ((Book) books.books.get(65)).title);

        // The menu item finishes this screen and starts a new one, whose intent is then built
        // below to read its order.
        shadowOf(books).clickMenuItem(R.id.menu_lista_alfabetica);
        assertTrue(books.isFinishing());
        LivrosActivity alphabetical = Robolectric.buildActivity(LivrosActivity.class, next(books, LivrosActivity.class)).setup().get();
        ArrayList<String> titles = new ArrayList<>();
        for (Object book : alphabetical.books) {
            titles.add(((Book) book).title);
        }
        // "1 Reis" sorts under R, the numeral breaking the tie with "2 Reis".
        assertEquals(titles.indexOf("Provérbios") + 1, titles.indexOf("1 Reis"));
        assertEquals(titles.indexOf("1 Reis") + 1, titles.indexOf("2 Reis"));
        assertEquals(titles.indexOf("2 Reis") + 1, titles.indexOf("Romanos"));
        // The accented "Êxodo" sorts as a plain E, straight after "Ester".
        assertEquals(titles.indexOf("Ester") + 1, titles.indexOf("Êxodo"));

        // The choice is kept, and a book opens its chapters.
        LivrosActivity again = start(LivrosActivity.class);
        // A plain start with no extras shows the list with the kept alphabetical order, where
        // "Ageu" comes first.
        ListView list = again.findViewById(R.id.favoritos_lista);
        assertEquals("Ageu", text(list.getAdapter().getView(0, null, list).findViewById(R.id.livro_txt)));
        list.performItemClick(null, 0, 0);
        Intent chapters = next(again, CapitulosActivity.class);
        // The extra carries the book's canonical id 37, not its alphabetical position 0.
        assertEquals(37, chapters.getIntExtra("id_livro", 0));
        assertEquals("Ageu", chapters.getStringExtra("titulo"));
    }

    @Test
    public void listViewNumbersAbbreviationsAndColorsBySection() {
        // apply updates the in-memory preferences at once, so the screen started next already
        // reads "list".
        preferences().edit().putString("view_livros", "list").apply();
        LivrosActivity books = start(LivrosActivity.class);
        ListView list = books.findViewById(R.id.favoritos_lista);
        // Position 9 is 2 Samuel, and the list row joins the numeral and the abbreviation as "2
        // Sm".
        View secondSamuel = list.getAdapter().getView(9, null, list);
        assertEquals("2 Sm", text(secondSamuel.findViewById(R.id.livro_sigla)));
        assertEquals(books.getColor(R.color.livro_cor_2), ((TextView) secondSamuel.findViewById(R.id.livro_sigla)).getCurrentTextColor());
        View revelation = list.getAdapter().getView(65, null, list);
        // The last book takes a different section color from 2 Samuel's.
        assertEquals(books.getColor(R.color.livro_cor_a), ((TextView) revelation.findViewById(R.id.livro_sigla)).getCurrentTextColor());
    }

    @Test
    public void rateDialogAfterTenLaunchesOrSevenDaysKeepsTheAnswer() {
        SharedPreferences rta = RuntimeEnvironment.getApplication().getSharedPreferences("fz_rta", 0);
        // Starting from 8, the next two launches make 9, which does not ask, and 10, which does.
        rta.edit().putInt("fz_rta_launch_times", 8).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The prompt appears on the book list, not on the launch screen.
        start(LivrosActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The tenth launch asks; "later" starts the count again.
        Robolectric.buildActivity(MainActivity.class).setup();
        start(LivrosActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral answer resets the count to 0 without opting out.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling runs the work posted by the button click before the preferences are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, rta.getInt("fz_rta_launch_times", -1));
        assertFalse(rta.getBoolean("rta_opt_out", false));

        // Seven days after the first launch it asks again; "never" stops it for good.
        rta.edit().putLong("fz_rta_last_date", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        start(LivrosActivity.class);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        // The negative answer sets "rta_opt_out".
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(rta.getBoolean("rta_opt_out", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        start(LivrosActivity.class);
        // With the opt-out set, no new dialog appears, and the latest one is still the dialog
        // already answered.
        assertEquals(again, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, rta.getInt("fz_rta_launch_times", -1));
    }

    /**
     * Shared with the other screen tests to read a TextView's text as a String.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
