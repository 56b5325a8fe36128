/*
 * Drives the search screens through their activity fields and checks what they show and the
 * intents they start. The first test checks that a blank query stops at an error, and that the
 * scope travels as the extra query_area. In book mode that extra is a book number; otherwise it is
 * the checked radio's id. The other tests start BuscaResultadoActivity with a query and a scope.
 * They check the hit count, the bold span over the match in each row, the opening of a verse and
 * the empty message. The counts agree: princípio has one hit in the old testament and two in the
 * new, three in all.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTest {

    @Test
    public void searchRefusesAnEmptyQueryAndSendsTheScope() {
        BuscaActivity search = start(BuscaActivity.class);
        assertEquals(View.GONE, search.bookSpinner.getVisibility());
        // A query of spaces only is refused like an empty one.
        search.searchInput.setText("   ");
        search.searchButton.performClick();
        assertEquals(search.getString(R.string.search_vazia), search.searchInput.getError().toString());
        // Nothing was started, so the refused search stays on this screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        search.searchInput.setText("princípio");
        search.searchRadio.check(R.id.search_radio_book);
        assertEquals(View.VISIBLE, search.bookSpinner.getVisibility());
        // Spinner position 42 is sent as area 43, position plus one;
        // scopeKeepsToOneTestamentOrOneBook shows that area 43 gives João.
        search.bookSpinner.setSelection(42);
        search.searchButton.performClick();
        Intent results = next(search, BuscaResultadoActivity.class);
        assertEquals("princípio", results.getStringExtra("query"));
        assertEquals(43, results.getIntExtra("query_area", 0));

        search.searchRadio.check(R.id.search_radio_new);
        assertEquals(View.GONE, search.bookSpinner.getVisibility());
        search.searchButton.performClick();
        // Outside book mode the area is the checked radio's own id, not a book number.
        assertEquals(R.id.search_radio_new, next(search, BuscaResultadoActivity.class).getIntExtra("query_area", 0));
    }

    @Test
    public void resultsShowTheQueryInBoldAndOpenTheVerseToReturnToThem() {
        BuscaResultadoActivity results = start(BuscaResultadoActivity.class, "query", "princípio", "query_area", R.id.search_radio_all);
        assertEquals(3, results.results.size());
        View first = results.resultList.getAdapter().getView(0, null, results.resultList);
        assertEquals("(Gênesis 1:1)", BooksTest.text(first.findViewById(R.id.referencia)));
        Spanned verse = (Spanned) ((TextView) first.findViewById(R.id.versiculo_texto_busca)).getText();
        // Takes the first StyleSpan; the next two checks show that it bolds exactly the matched
        // word.
        StyleSpan bold = verse.getSpans(0, verse.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("princípio", verse.subSequence(verse.getSpanStart(bold), verse.getSpanEnd(bold)).toString());

        // Position 2 is the third result, a João hit, because Gênesis 1:1 comes first and both
        // new-testament hits are in João.
        results.resultList.performItemClick(null, 2, 2);
        Intent intent = next(results, VersiculosActivity.class);
        // The started intent is replayed into a fresh VersiculosActivity, which must open at verse
        // index 1 of João.
        VersiculosActivity john = Robolectric.buildActivity(VersiculosActivity.class, intent).setup().get();
        assertEquals("João", john.title);
        assertEquals(1, john.verseIndex);
        // Back finishes the verse screen, which returns to the results beneath it.
        john.onBackPressed();
        assertTrue(john.isFinishing());
    }

    @Test
    public void highlightMarksOnlyTheTypedTextAndKeepsTheVerseWhole() {
        // Area 43 limits the search to João; the trailing period is matched as typed, giving
        // exactly one span.
        Spanned john = firstVerse("Deus.", 43);
        StyleSpan[] bold = john.getSpans(0, john.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals("Deus.", john.subSequence(john.getSpanStart(bold[0]), john.getSpanEnd(bold[0])).toString());
        // A one-letter query can hit several places in a verse, and each span must cover only that
        // letter.
        Spanned letter = firstVerse("b", R.id.search_radio_all);
        for (StyleSpan span : letter.getSpans(0, letter.length(), StyleSpan.class)) {
            assertEquals("b", letter.subSequence(letter.getSpanStart(span), letter.getSpanEnd(span)).toString());
        }
    }

    private static Spanned firstVerse(String query, int area) {
        BuscaResultadoActivity results = start(BuscaResultadoActivity.class, "query", query, "query_area", area);
        View row = results.resultList.getAdapter().getView(0, null, results.resultList);
        Spanned verse = (Spanned) ((TextView) row.findViewById(R.id.versiculo_texto_busca)).getText();
        // The row's plain text equals the stored verse text, so highlighting only adds spans and
        // never changes the words.
        assertEquals(((data.Verse) results.results.get(0)).text, verse.toString());
        return verse;
    }

    @Test
    public void scopeKeepsToOneTestamentOrOneBook() {
        assertEquals("Gênesis", firstBook(R.id.search_radio_old, 1));
        assertEquals("João", firstBook(R.id.search_radio_new, 2));
        assertEquals("João", firstBook(43, 2));
        BuscaResultadoActivity none = start(BuscaResultadoActivity.class, "query", "princípio", "query_area", 19);
        // Area 19 has no hit, so the list falls back to emptyText, whose message repeats the
        // query.
        assertEquals(none.emptyText, none.resultList.getEmptyView());
        assertEquals("Nenhum versículo encontrado para princípio.", none.emptyText.getText().toString());
    }

    private static String firstBook(int area, int count) {
        BuscaResultadoActivity results = start(BuscaResultadoActivity.class, "query", "princípio", "query_area", area);
        // The count pins the scope: the same query gives 1, 2 and 2 hits in the scopes used above.
        assertEquals(count, results.results.size());
        return ((data.Verse) results.results.get(0)).bookName;
    }
}
