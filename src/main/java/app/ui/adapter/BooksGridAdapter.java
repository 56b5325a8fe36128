/*
 * Feeds books to a grid view, inflating each cell fresh with a background chosen from list size
 * and position. Each cell is filled with the trimmed title, abbreviation and numeral. A book
 * without an abbreviation shows its title, stripped of the numeral, in the large abbreviation
 * slot, and the separate title line is hidden.
 */
package app.ui.adapter;

import ui.RowBackground;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.ixvivia.biblia.LivrosActivity;
import br.com.ixvivia.bibliariv.R;

import data.Book;

import java.util.ArrayList;

public final class BooksGridAdapter extends BaseAdapter {
    public final LivrosActivity activity;
    public final ArrayList<Book> books;

    public BooksGridAdapter(LivrosActivity activity, ArrayList<Book> books) {
        this.activity = activity;
        this.books = books;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Book; code needing the book must index
        // books.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so cells are never
        // recycled.
        View rowView = activity.getLayoutInflater().inflate(R.layout.text_livros_gridview, null);
        rowView.setBackgroundResource(RowBackground.backgroundFor(books.size(), position));

        TextView fullName = (TextView) rowView.findViewById(R.id.livro_txt);
        TextView abbreviation = (TextView) rowView.findViewById(R.id.livro_sigla);
        TextView number = (TextView) rowView.findViewById(R.id.livro_numeral);

        String bookName = books.get(position).title.trim();
        String bookAbbreviation = books.get(position).abbreviation.trim();
        // A number of zero or less gives an empty numeral string.
        String bookNumber = books.get(position).number > 0 ? books.get(position).number.toString() : "";

        // If there's no abbreviation, show the name without the numeral instead.
        if (bookAbbreviation.equals("")) {
            // Every occurrence of the numeral's digits is removed, not only a leading one; e.g.
            // title "1 Reis" with number 1 becomes "Reis".
            bookAbbreviation = bookName.replace(bookNumber, "").trim();
            abbreviation.setTypeface(Typeface.DEFAULT);
            abbreviation.setTextSize(46);
            fullName.setVisibility(View.GONE);
        }

        fullName.setText(bookName);
        abbreviation.setText(bookAbbreviation);
        number.setText(bookNumber);

        return rowView;
    }
}
