/*
 * Tests the about and help screens, the menus that share, rate or link out, and the help and
 * donation switches. The book list's menu opens the basic about screen, and its help bar opens the
 * advanced one. The advanced screen's texts carry link spans and a share action. The donation bar
 * and an extra footer row on the verse list follow the "CONFIG_EXIBIR_BARRA_AJUDA" and
 * "CONFIG_EASTER_EGG" preferences.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import org.junit.Test;

public class HelpTest extends AppTest {

    /**
     * The app's store page address, expected in the share text and the rating links.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=br.com.ixvivia.bibliariv";

    @Test
    public void aboutFromTheMenuAndHelpFromTheHelpBarShowLinkedTexts() {
        LivrosActivity books = start(LivrosActivity.class);
        shadowOf(books).clickMenuItem(R.id.menu_sobre);
        next(books, SobreBasicoActivity.class);
        books.helpBar.performClick();
        next(books, SobreAvancadoActivity.class);

        SobreAvancadoActivity help = start(SobreAvancadoActivity.class);
        // Links are read from the URLSpans of the help text.
        assertEquals("mailto:contato@scripture.example", links(help.txtAjuda)[0].getURL());
        assertEquals("https://scripture.example", links(help.txtAjuda)[1].getURL());
        assertEquals(View.VISIBLE, help.txtAjudaAvaliar.getVisibility());
        // The rating link inside the help text uses the http form of the store address.
        assertEquals(STORE.replace("https", "http"), links(help.txtAjudaAvaliar)[0].getURL());
        help.txtAjudaCompartilhar.performClick();
        // The shared text puts the store address on its second line.
        assertEquals(STORE, sharedText(help).split("\n")[1]);
    }

    @Test
    public void shareRateAndPrivacyFromTheMenus() {
        LivrosActivity books = start(LivrosActivity.class);
        shadowOf(books).clickMenuItem(R.id.menu_compartilhar);
        assertEquals(books.getString(R.string.app_name) + "\n" + STORE, sharedText(books));
        shadowOf(books).clickMenuItem(R.id.menu_avaliar);
        assertEquals(STORE, shadowOf(books).getNextStartedActivity().getDataString());
        shadowOf(books).clickMenuItem(R.id.menu_privacy);
        Intent privacy = shadowOf(books).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://scripture.example/privacy/", privacy.getDataString());
    }

    @Test
    public void helpAndDonationBarsAndTheFooterFollowTheSwitches() {
        // By default the donation bar is gone, and Genesis 1 has only its 5 verse rows.
        assertEquals(View.GONE, start(CapitulosActivity.class, "id_livro", 1).findViewById(R.id.include_barra_doacao).getVisibility());
        assertEquals(5, start(VersiculosActivity.class, "pagina", 1).versesAdapter.getCount());

        preferences().edit().putBoolean("CONFIG_EXIBIR_BARRA_AJUDA", true).apply();
        assertEquals(View.VISIBLE, start(LivrosActivity.class).findViewById(R.id.include_barra_doacao).getVisibility());
        VersiculosActivity genesis = start(VersiculosActivity.class, "pagina", 1);
        // With the help bar on, the verse list gains a sixth row, a footer after the 5 verses.
        assertEquals(6, genesis.versesAdapter.getCount());
        // Clicking the footer opens the basic about screen, and its close button then drops the
        // row.
        genesis.versesList.performItemClick(null, 5, 5);
        next(genesis, SobreBasicoActivity.class);
        View footer = genesis.versesAdapter.getView(5, null, genesis.versesList);
        footer.findViewById(R.id.fechar_mensagem).performClick();
        assertEquals(5, genesis.versesAdapter.getCount());

        preferences().edit().putBoolean("CONFIG_EASTER_EGG", true).apply();
        // The easter egg hides both the bar and the footer, even though the help bar preference is
        // still true.
        assertEquals(View.GONE, start(LivrosActivity.class).findViewById(R.id.include_barra_doacao).getVisibility());
        assertEquals(5, start(VersiculosActivity.class, "pagina", 1).versesAdapter.getCount());
    }

    private static URLSpan[] links(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Collects the link spans across the whole text.
        return text.getSpans(0, text.length(), URLSpan.class);
    }

    private static String sharedText(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, so the text is read from the wrapped intent.
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
