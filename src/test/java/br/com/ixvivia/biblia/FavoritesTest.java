/*
 * Tests favorites end to end. Verses are selected on VersiculosActivity and saved through its
 * dialog, which needs a title and a color. FavoritosActivity lists favorites newest first, opens
 * them, and deletes them after a confirmation. Stored favorites tint the verses of their chapter.
 * Rows are written and read straight through FavoritesDatabase by save and favorites, apart from
 * the screens. The selection lives in the static VersiculosActivity.selectedVerseIndices, which a
 * successful save empties.
 */
package br.com.ixvivia.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import br.com.ixvivia.bibliariv.R;

import data.FavoriteItem;
import data.FavoritesDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class FavoritesTest extends AppTest {

    @Test
    public void favoriteNeedsATitleThenKeepsTheVersesInItsColor() {
        VersiculosActivity genesis = start(VersiculosActivity.class, "id_livro", 1, "capitulo", 1);
        // Position 1 selects the second verse of Genesis 1.
        genesis.versesList.performItemClick(null, 1, 1);
        Dialog dialog = openFavoriteDialog(genesis);
        GridView colors = dialog.findViewById(R.id.grid_favorito_cores);
        // Position 3's view is built over the recycled view of position 0, so the check shows the
        // adapter replaces the old background. Color index 3 maps to favorito_4.
        View recycled = colors.getAdapter().getView(3, colors.getAdapter().getView(0, null, colors), colors);
        assertEquals(genesis.getColor(R.color.favorito_4), ((ColorDrawable) recycled.getBackground()).getColor());
        colors.performItemClick(null, 3, 3);
        // Saving with an empty title puts an error on the field, keeps the dialog open, and stores
        // nothing.
        dialog.findViewById(R.id.salvar_favorito).performClick();
        EditText title = dialog.findViewById(R.id.titulo_favorito);
        assertEquals(genesis.getString(R.string.favoritos_label_titulo), title.getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(favorites().isEmpty());

        // The surrounding spaces are trimmed, so the stored title is "A luz".
        title.setText("  A luz ");
        dialog.findViewById(R.id.salvar_favorito).performClick();
        assertFalse(dialog.isShowing());
        FavoriteItem saved = favorites().get(0);
        assertEquals("A luz", saved.title);
        // Selected verses are stored as the list's text form of zero-based positions.
        assertEquals("[1]", saved.highlightIndices);
        assertEquals(3, saved.colorIndex);
        assertTrue(VersiculosActivity.selectedVerseIndices.isEmpty());
        VersiculosActivity again = start(VersiculosActivity.class, "id_livro", 1, "capitulo", 1);
        // Reopening the chapter gives one highlight entry per verse, 0 where no favorite applies
        // and favorito_4 at position 1.
        assertEquals(Arrays.asList(0, R.color.favorito_4, 0, 0, 0), again.versesAdapter.highlights);
    }

    @Test
    public void vellmontOnTheFirstVerseAloneSetsTheEasterEggInstead() {
        VersiculosActivity genesis = start(VersiculosActivity.class, "id_livro", 1, "capitulo", 1);
        genesis.versesList.performItemClick(null, 0, 0);
        Dialog dialog = openFavoriteDialog(genesis);
        ((EditText) dialog.findViewById(R.id.titulo_favorito)).setText("Vellmont");
        dialog.findViewById(R.id.salvar_favorito).performClick();
        // With only the first verse selected, the title "Vellmont" sets the preference and shows
        // an alert dialog instead of saving a favorite.
        assertTrue(preferences().getBoolean("CONFIG_EASTER_EGG", false));
        assertTrue(favorites().isEmpty());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // With another verse also selected the title is saved as a favorite.
        preferences().edit().clear().apply();
        // The earlier selection of verse 0 survives because nothing was saved, so this click makes
        // the selection [0, 1].
        genesis.versesList.performItemClick(null, 1, 1);
        dialog = openFavoriteDialog(genesis);
        ((EditText) dialog.findViewById(R.id.titulo_favorito)).setText("Vellmont");
        dialog.findViewById(R.id.salvar_favorito).performClick();
        assertFalse(preferences().getBoolean("CONFIG_EASTER_EGG", false));
        assertEquals("[0, 1]", favorites().get(0).highlightIndices);
    }

    @Test
    public void favoritesNewestFirstOpenTheirVerseAndAreDeletedOnYes() {
        // The arguments are book, chapter, verse list, title, color index and date in ms, and the
        // later date makes the second row the newest.
        save(1, 1, "[2, 4]", "Criação", 0, 1000);
        save(43, 1, "[0]", "O Verbo", 5, 2000);
        FavoritosActivity screen = start(FavoritosActivity.class);
        ListView list = screen.favoritesList;
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("O Verbo", BooksTest.text(newest.findViewById(R.id.favorito_titulo)));
        // Book 43 is shown by its title and chapter.
        assertEquals("João, 1", BooksTest.text(newest.findViewById(R.id.favorito_referencia)));
        assertFalse(BooksTest.text(newest.findViewById(R.id.favorito_data)).isEmpty());

        View older = list.getAdapter().getView(1, null, list);
        list.performItemClick(older, 1, 1);
        android.content.Intent verses = next(screen, VersiculosActivity.class);
        assertEquals(1, verses.getIntExtra("id_livro", 0));
        assertEquals(1, verses.getIntExtra("capitulo", 0));
        // The "versiculo" extra is 2, the first entry of the older favorite's "[2, 4]".
        assertEquals(2, verses.getIntExtra("versiculo", -1));

        newest.findViewById(R.id.favorito_apagar).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer cancels, so both rows stay.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, favorites().size());
        newest.findViewById(R.id.favorito_apagar).performClick();
        // The positive answer deletes the row from the table and from the list adapter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Criação", favorites().get(0).title);
    }

    @Test
    public void overlappingFavoritesColorTheirVersesTheLaterWins() {
        save(1, 1, "[0, 2]", "Primeiro", 1, 1000);
        // The empty entry in "[2,,3]" is skipped. Verse 2, shared with "Primeiro", takes this
        // later favorite's color 6, so it is favorito_7, while verse 0 keeps color 1, favorito_2.
        // The row for chapter 2 leaves page 1, Genesis 1, untouched.
        save(1, 1, "[2,,3]", "Segundo", 6, 2000);
        save(1, 2, "[1]", "Outro capítulo", 7, 3000);
        VersiculosActivity genesis = start(VersiculosActivity.class, "pagina", 1);
        assertEquals(Arrays.asList(R.color.favorito_2, 0, R.color.favorito_7, R.color.favorito_7, 0), genesis.versesAdapter.highlights);
    }

    private static Dialog openFavoriteDialog(VersiculosActivity activity) {
        // getLatestDialog returns the dialog most recently shown, which is the favorite dialog.
        activity.opcaoFavoritar.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void save(int book, int chapter, String verses, String title, int color, long date) {
        // Each call opens its own helper and closes it, reaching the same table the app uses.
        FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication());
        database.getWritableDatabase().execSQL("INSERT INTO favorito (id_livro, capitulo, versiculos, titulo, cor, data) VALUES (?,?,?,?,?,?)",
                new Object[] {book, chapter, verses, title, color, date});
        database.close();
    }

    private static ArrayList<FavoriteItem> favorites() {
        FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication());
        // Setting orderBy before loading puts the newest row at index 0.
        database.orderBy = "data DESC";
        ArrayList<FavoriteItem> favorites = database.loadFavorites();
        database.close();
        return favorites;
    }
}
