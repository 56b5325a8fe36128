/*
 * Feeds books to a list view, one freshly inflated row per book. Each row shows the trimmed title
 * and an abbreviation badge, prefixed with the number when it is positive. When colored is true,
 * the badge text is tinted by position band and its block gets a background from list size and
 * position. Lists of more than 66 books use one set of band edges, shorter lists another.
 */
package app.ui.adapter;

import ui.RowBackground;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixvivia.biblia.LivrosActivity;
import br.com.ixvivia.bibliariv.R;

import data.Book;

import java.util.ArrayList;

public final class BooksListAdapter extends BaseAdapter {
    public final LivrosActivity activity;
    public final ArrayList<Book> books;
    public final Boolean colored;

    public BooksListAdapter(LivrosActivity activity, ArrayList<Book> books, Boolean colored) {
        this.activity = activity;
        this.books = books;
        this.colored = colored;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = activity.getLayoutInflater().inflate(R.layout.text_livros_listview, null);
        TextView fullName = (TextView) rowView.findViewById(R.id.livro_txt);
        TextView abbreviation = (TextView) rowView.findViewById(R.id.livro_sigla);
        LinearLayout abbreviationBlock = (LinearLayout) rowView.findViewById(R.id.box_sigla);

        String bookName = books.get(position).title.trim();
        String bookAbbreviation = books.get(position).abbreviation.trim();
        String bookNumber = books.get(position).number > 0 ? books.get(position).number.toString() : "";

        if (bookAbbreviation.equals("")) {
            // With no abbreviation the badge is hidden, so the number is shown nowhere in the row.
            abbreviation.setVisibility(View.GONE);
        } else {
            // If we have a number, prepend it to the abbreviation.
            if (books.get(position).number > 0) {
                // E.g. number 2 and abbreviation Sm give the badge text "2 Sm".
                bookAbbreviation = bookNumber + " " + bookAbbreviation;
            }
        }

        fullName.setText(bookName);
        abbreviation.setText(bookAbbreviation);

        if(colored) {
            Resources res = activity.getResources();
            // Stays 0 when no band matches, which happens only for positions above the last edge
            // (74 in long lists, 65 in short ones).
            int rowColorId = 0;
            // More than 66 books selects the wider band table; 66 or fewer selects the shorter
            // one.
            if (books.size() > 66) {
                if (position > 4) {
                    // Edges are tested in rising order, so a position takes the first edge it does
                    // not exceed; e.g. position 25 passes 20 and lands on color 3.
                    if (position <= 20) rowColorId = R.color.livro_cor_2;
                    else if (position <= 27) rowColorId = R.color.livro_cor_3;
                    else if (position <= 33) rowColorId = R.color.livro_cor_4;
                    else if (position <= 45) rowColorId = R.color.livro_cor_5;
                    else if (position <= 49) rowColorId = R.color.livro_cor_6;
                    else if (position <= 50) rowColorId = R.color.livro_cor_7;
                    else if (position <= 63) rowColorId = R.color.livro_cor_8;
                    else if (position <= 71) rowColorId = R.color.livro_cor_9;
                    else if (position <= 74) rowColorId = R.color.livro_cor_a;
                } else {
                    // Positions 0 through 4 all take the first color in both tables.
                    rowColorId = R.color.livro_cor_1;
                }
            } else {
                if (position > 4) {
                    // Same banding with earlier edges; e.g. position 40 exceeds 38 and takes color
                    // 6.
                    if (position <= 16) rowColorId = R.color.livro_cor_2;
                    else if (position <= 21) rowColorId = R.color.livro_cor_3;
                    else if (position <= 26) rowColorId = R.color.livro_cor_4;
                    else if (position <= 38) rowColorId = R.color.livro_cor_5;
                    else if (position <= 42) rowColorId = R.color.livro_cor_6;
                    else if (position <= 43) rowColorId = R.color.livro_cor_7;
                    else if (position <= 56) rowColorId = R.color.livro_cor_8;
                    else if (position <= 64) rowColorId = R.color.livro_cor_9;
                    else if (position <= 65) rowColorId = R.color.livro_cor_a;
                } else {
                    rowColorId = R.color.livro_cor_1;
                }
            }
            // Only the badge text and its block are colored; the title keeps its layout styling.
            abbreviation.setTextColor(res.getColor(rowColorId));
            // The block background uses the same size-and-position helper as the grid adapter.
            abbreviationBlock.setBackgroundResource(RowBackground.backgroundFor(books.size(), position));
        }

        return rowView;
    }
}
