package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.ui.adapter.FavoriteColorAdapter;

import br.com.ixvivia.biblia.BuscaResultadoActivity;
import br.com.ixvivia.biblia.CapitulosActivity;
import br.com.ixvivia.biblia.FavoritosActivity;
import br.com.ixvivia.biblia.VersiculosActivity;

import data.FavoriteItem;
import data.Verse;

/**
 * Handles taps in the app's other lists. The action code decides what the target is: 2 a search
 * result, 3 a chapter and 4 a favorite each open the verse screen; 5 picks a color of the favorite
 * dialog.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int action;
    /**
     * The type of target follows action. A mismatch throws ClassCastException on the tap.
     */
    public final Object target;

    public ItemClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        switch (this.action) {

            case 2: {
                final BuscaResultadoActivity activity = (BuscaResultadoActivity) target;
                // i indexes results directly, so the list must show them in the same order with no
                // header rows.
                final Verse verse = (Verse) activity.results.get(i);
                final Bundle bundle = new Bundle();
                bundle.putInt("id_livro", verse.bookId);
                bundle.putInt("capitulo", verse.chapter);
                bundle.putString("titulo", verse.bookName);
                // Chapters start at verse 1, so verse n is row n - 1 of its chapter.
                bundle.putInt("versiculo", verse.number - 1);
                // Back on the verse screen then returns to these results.
                bundle.putBoolean("busca", true);
                openVerses(activity, bundle);
                return;
            }

            case 3: {
                final CapitulosActivity activity = (CapitulosActivity) target;
                final Bundle bundle = new Bundle();
                bundle.putInt("id_livro", activity.bookId);
                // Chapters are held as strings and the tapped one is parsed, e.g. "12" gives 12.
                // Text that is not a number throws NumberFormatException.
                bundle.putInt("capitulo", Integer.parseInt((String) activity.chapters.get(i)));
                bundle.putString("titulo", activity.bookTitle);
                openVerses(activity, bundle);
                return;
            }

            case 4: {
                // FavoritesAdapter keeps each row's favorite as the row's tag.
                final FavoriteItem favorite = (FavoriteItem) view.getTag();
                final Bundle bundle = new Bundle();
                bundle.putInt("id_livro", favorite.bookId);
                bundle.putInt("capitulo", favorite.chapter);
                bundle.putString("titulo", favorite.bookName);
                // The list opens at the first verse of the favorite, e.g. "[2, 5]" gives 2.
                bundle.putInt("versiculo", Integer.parseInt(favorite.highlightIndices.replaceAll("[\\[\\]\\s]", "").split(",")[0]));
                openVerses((FavoritosActivity) target, bundle);
                return;
            }

            default: {
                final FavoriteColorAdapter adapter = (FavoriteColorAdapter) target;
                // The adapter keeps the tapped position, and notifyDataSetChanged redraws the grid
                // so the mark moves to it.
                adapter.selected = i;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The caller is not finished, so back returns to it from the verse screen.
     */
    private static void openVerses(Activity activity, Bundle bundle) {
        final Intent intent = new Intent(activity.getApplicationContext(), VersiculosActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
