/*
 * Handles taps on list items, with the action code choosing the screen. Codes 0 and 1 both open
 * the chapter list for the tapped book, taking its id and title from the book list at that
 * position. Any other code works on the verse screen. There, a tap one past the last verse may
 * open the about screen, and any other tap toggles that position in the shared verse selection and
 * then refreshes the view.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.ui.BaseActivity;

import br.com.ixvivia.biblia.CapitulosActivity;
import br.com.ixvivia.biblia.LivrosActivity;
import br.com.ixvivia.biblia.SobreBasicoActivity;
import br.com.ixvivia.biblia.VersiculosActivity;

import data.Book;

import java.util.Collections;

public final class BookClickListener implements AdapterView.OnItemClickListener {

    public final int action;
    public final BaseActivity activity;

    public BookClickListener(BaseActivity baseactivity, int i)
    {
        action = i;
        activity = baseactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        switch( this.action ) {

            case 0: {
                final LivrosActivity livrosactivity = (LivrosActivity) activity;
                final Intent intent = new Intent(livrosactivity.getApplicationContext(), CapitulosActivity.class);
                final Bundle bundle = new Bundle();
                // The position indexes the activity's book list directly, so that list must match
                // the adapter's order.
                bundle.putInt("id_livro", ((Book) livrosactivity.books.get(i)).id);
                bundle.putString("titulo", ((Book) livrosactivity.books.get(i)).title);

                intent.putExtras(bundle);
                livrosactivity.startActivity(intent);
                return;
            }

            case 1: {
                final LivrosActivity livrosactivity = (LivrosActivity) activity;
                final Intent intent = new Intent(livrosactivity.getApplicationContext(), CapitulosActivity.class);
                final Bundle bundle = new Bundle();

                bundle.putInt("id_livro", ((Book) livrosactivity.books.get(i)).id);
                bundle.putString("titulo", ((Book) livrosactivity.books.get(i)).title);
                intent.putExtras(bundle);

                livrosactivity.startActivity(intent);
                return;
            }

            default: {
                // If the help bar preference is off, the position past the last verse is toggled
                // into the selection like any other.
                final VersiculosActivity versiculosactivity = (VersiculosActivity) activity;
                // The position right after the last verse opens the about screen
                if (i == versiculosactivity.verses.size() && app.prefs.HelpBarPreference.isEnabled(versiculosactivity.getApplicationContext())) {

                    versiculosactivity.startActivity(new Intent(versiculosactivity.getApplicationContext(), SobreBasicoActivity.class));

                } else {

                    if ( VersiculosActivity.selectedVerseIndices.contains(i))
                    {
                        // The Integer cast makes this remove by value; with a plain int it would
                        // remove by index.
                        VersiculosActivity.selectedVerseIndices.remove((Integer) i);
                    }else {
                        VersiculosActivity.selectedVerseIndices.add(i);
                        // The list is kept sorted so the stored selection reads in verse order,
                        // e.g. [5] plus a tap on 2 gives [2, 5].
                        Collections.sort(VersiculosActivity.selectedVerseIndices);
                    }

                    versiculosactivity.updateViewState();
                }
            }
            return;

        }
    }
}
