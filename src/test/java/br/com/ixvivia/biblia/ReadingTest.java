/*
 * Tests the reading flow. The chapter grid opens the verse screen, which can be opened by book and
 * chapter or by "pagina" number. The verse screen pages with its buttons, finishing itself, and
 * opens a random page. It records the page read in "onde_parei", which "continue" uses. The book
 * and back buttons return to different screens. Selected verses can be shared, copied and cleared.
 * The menu changes the font size and switches night mode.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ReadingTest extends AppTest {

    @Test
    public void chaptersOfABookOpenTheirVerses() {
        CapitulosActivity chapters = start(CapitulosActivity.class, "id_livro", 1, "titulo", "Gênesis");
        assertEquals("Gênesis", chapters.getTitle());
        // The chapters are listed as strings, three of them for Genesis here.
        assertEquals(Arrays.asList("1", "2", "3"), chapters.chapters);
        ((GridView) chapters.findViewById(R.id.grid_capitulos)).performItemClick(null, 1, 1);
        Intent verses = next(chapters, VersiculosActivity.class);
        assertEquals(1, verses.getIntExtra("id_livro", 0));
        assertEquals(2, verses.getIntExtra("capitulo", 0));
        assertEquals("Gênesis", verses.getStringExtra("titulo"));
    }

    @Test
    public void versesByChapterByPageAndAtRandomWithPageButtons() {
        VersiculosActivity genesis = start(VersiculosActivity.class, "id_livro", 1, "capitulo", 1, "titulo", "Gênesis");
        assertEquals(5, genesis.verses.size());
        assertEquals("Gênesis", genesis.btnLivro.getText().toString());
        assertEquals("1", genesis.btnCapitulo.getText().toString());
        assertFalse(genesis.btnVoltar.isEnabled());
        // Opening Genesis 1 records its page, 1, as the last one read.
        assertEquals(1, preferences().getInt("onde_parei", 0));
        genesis.btnAvancar.performClick();
        // The forward button starts the next page and finishes this screen.
        assertEquals(2, next(genesis, VersiculosActivity.class).getIntExtra("pagina", 0));
        assertTrue(genesis.isFinishing());

        // Page 1189 is the last page, Revelation 22, so the forward button is disabled.
        VersiculosActivity last = start(VersiculosActivity.class, "pagina", 1189);
        assertEquals("Apocalipse", last.title);
        assertEquals(22, last.chapter);
        assertFalse(last.btnAvancar.isEnabled());
        last.btnVoltar.performClick();
        assertEquals(1188, next(last, VersiculosActivity.class).getIntExtra("pagina", 0));

        shadowOf(last).clickMenuItem(R.id.menu_aleatorio);
        VersiculosActivity random = Robolectric.buildActivity(VersiculosActivity.class, next(last, VersiculosActivity.class)).setup().get();
        assertFalse(random.verses.isEmpty());
        assertEquals(random.page, preferences().getInt("onde_parei", 0));
        // The random page must be one of the pages this database holds, among them 501, the page
        // of Psalm 23.
        assertTrue(Arrays.asList(1, 2, 3, 501, 934, 998, 1000, 1188, 1189).contains(random.page));
    }

    @Test
    public void bookButtonReturnsToTheBooksAndChapterButtonToTheChapters() {
        // The chapters screen is kept as a controller so the test can move it through stop and
        // restart as if it lay under the verse screen.
        ActivityController<CapitulosActivity> chapters = Robolectric.buildActivity(CapitulosActivity.class, intent(CapitulosActivity.class, "id_livro", 19)).setup();
        VersiculosActivity psalm = start(VersiculosActivity.class, "id_livro", 19, "capitulo", 23);
        chapters.pause().stop();
        // Back finishes only the verse screen, and the chapters screen resumes without finishing.
        psalm.onBackPressed();
        assertTrue(psalm.isFinishing());
        chapters.restart().resume();
        assertFalse(chapters.get().isFinishing());

        VersiculosActivity again = start(VersiculosActivity.class, "id_livro", 19, "capitulo", 23);
        chapters.pause().stop();
        // The book button finishes the verse screen and also makes the chapters screen finish when
        // it resumes, which leads back to the books.
        again.btnLivro.performClick();
        assertTrue(again.isFinishing());
        chapters.restart().resume();
        assertTrue(chapters.get().isFinishing());
    }

    @Test
    public void selectedVersesAreSharedCopiedAndCleared() {
        VersiculosActivity genesis = start(VersiculosActivity.class, "id_livro", 1, "capitulo", 1);
        genesis.versesList.performItemClick(null, 2, 2);
        genesis.versesList.performItemClick(null, 0, 0);
        genesis.versesList.performItemClick(null, 4, 4);
        // A second click on position 4 deselects it, and the list comes out sorted as [0, 2]
        // whatever the click order.
        genesis.versesList.performItemClick(null, 4, 4);
        assertEquals(Arrays.asList(0, 2), VersiculosActivity.selectedVerseIndices);
        // A selection swaps the top menu for the options bar and shows the reference as the title.
        assertEquals(View.VISIBLE, genesis.menuOpcoesSublinhados.getVisibility());
        assertEquals(View.GONE, genesis.menuTopo.getVisibility());
        assertEquals("Gênesis, 1", genesis.getTitle());
        // Verses are numbered from 1 and followed by the reference in parentheses.
        String text = "1. No princípio, criou Deus os céus e a terra.\n3. E disse Deus: Haja luz. E houve luz.\n(Gênesis, 1)";

        genesis.opcaoCompartilhar.performClick();
        Intent chooser = shadowOf(genesis).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        genesis.opcaoCopiar.performClick();
        ClipboardManager clipboard = (ClipboardManager) genesis.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same text on the clipboard and shows a toast.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(genesis.getString(R.string.texto_copiado), ShadowToast.getTextOfLatestToast());

        // Clearing empties the static selection and restores the top menu and title.
        genesis.opcaoLimpar.performClick();
        assertTrue(VersiculosActivity.selectedVerseIndices.isEmpty());
        assertEquals(View.VISIBLE, genesis.menuTopo.getVisibility());
        assertEquals(genesis.getString(R.string.app_name), genesis.getTitle());
    }

    @Test
    public void continueReadingOpensTheLastPageRead() {
        LivrosActivity books = start(LivrosActivity.class);
        shadowOf(books).clickMenuItem(R.id.menu_continue);
        // With no last page recorded, continue shows an error toast instead of starting a screen.
        assertEquals(books.getString(R.string.texto_continuar_erro), ShadowToast.getTextOfLatestToast());

        // Opening Psalm 23 records its page, 501.
        start(VersiculosActivity.class, "id_livro", 19, "capitulo", 23);
        shadowOf(books).clickMenuItem(R.id.menu_continue);
        assertEquals(501, next(books, VersiculosActivity.class).getIntExtra("pagina", 0));
    }

    @Test
    public void fontSizeAndNightModeRedrawTheVerses() {
        ActivityController<VersiculosActivity> controller = Robolectric.buildActivity(VersiculosActivity.class, intent(VersiculosActivity.class, "pagina", 1)).setup();
        VersiculosActivity genesis = controller.get();
        shadowOf(genesis).clickMenuItem(R.id.menu_fonte_mais);
        // The default is 20sp, and each step adds or removes 2: 22, then 20 and 18, then back to
        // 20 for the default.
        assertEquals(22f, textSize(genesis), 0.01f);
        shadowOf(genesis).clickMenuItem(R.id.menu_fonte_menos);
        shadowOf(genesis).clickMenuItem(R.id.menu_fonte_menos);
        assertEquals(18f, textSize(genesis), 0.01f);
        shadowOf(genesis).clickMenuItem(R.id.menu_fonte_padrao);
        assertEquals(20f, textSize(genesis), 0.01f);

        // Opening the options menu first creates optionsMenu, so its items can be checked.
        genesis.openOptionsMenu();
        shadowOf(genesis).clickMenuItem(R.id.menu_modo_noturo);
        // Night mode draws a dark gray list background with light gray verse text.
        assertEquals(Color.DKGRAY, ((ColorDrawable) genesis.versesList.getBackground()).getColor());
        assertEquals(Color.LTGRAY, row(genesis).getCurrentTextColor());
        assertTrue(genesis.optionsMenu.findItem(R.id.menu_modo_normal).isVisible());
        shadowOf(genesis).clickMenuItem(R.id.menu_modo_normal);
        assertFalse(genesis.versesAdapter.nightMode);
        assertFalse(genesis.optionsMenu.findItem(R.id.menu_modo_normal).isVisible());
    }

    private static TextView row(VersiculosActivity activity) {
        return activity.versesAdapter.getView(1, null, activity.versesList).findViewById(R.id.versiculo_texto);
    }

    /** The verse text size in sp. */
    private static float textSize(VersiculosActivity activity) {
        // getTextSize returns pixels, and dividing by scaledDensity turns them into sp.
        return row(activity).getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity;
    }
}
