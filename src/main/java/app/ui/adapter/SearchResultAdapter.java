/*
 * Lists search hits, one freshly inflated row per verse, with matches of the query in bold and a
 * chapter:verse reference beneath. Bolding builds a regex alternation of the literally quoted
 * query in several case forms and wraps each match in b tags before HTML parsing. The query field
 * is reassigned during that step, so after the first row it holds the lowercase form.
 */
package app.ui.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.ixvivia.biblia.BuscaResultadoActivity;
import br.com.ixvivia.bibliariv.R;

import data.Verse;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SearchResultAdapter extends BaseAdapter {
    public final BuscaResultadoActivity activity;
    public final ArrayList<Verse> results;
    public final Integer textSize;
    /**
     * Not final, because getView overwrites it on each call and leaves it lowercased; it must be
     * non-empty, since its first character is read.
     */
    public String query;

    public SearchResultAdapter(BuscaResultadoActivity activity, ArrayList<Verse> results, Integer textSize, String query) {
        this.activity = activity;
        this.results = results;
        this.textSize = textSize;
        this.query = query;
    }

    @Override
    public int getCount() {
        return results.size();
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
        View rowView = activity.getLayoutInflater().inflate(R.layout.text_busca_lista, null);
        TextView verse = (TextView) rowView.findViewById(R.id.versiculo_texto_busca);
        TextView reference = (TextView) rowView.findViewById(R.id.referencia);
        // E.g. query "amor" gives the alternatives amor, Amor, amor, AMOR, amor, so "Amor" in the
        // text becomes <b>Amor</b>; $0 keeps the text's own case.
        Verse result = results.get(position);
        // Highlight every case variant of the query, taken literally, in one pass so that no
        // variant is matched inside the tags that another one added.
        verse.setText(Html.fromHtml(result.text.replaceAll(Pattern.quote(query)
                + "|" + Pattern.quote(query = Character.toUpperCase(query.charAt(0)) + query.substring(1))
                + "|" + Pattern.quote(query = Character.toLowerCase(query.charAt(0)) + query.substring(1))
                + "|" + Pattern.quote(query = query.toUpperCase())
                + "|" + Pattern.quote(query = query.toLowerCase()), "<b>$0</b>")));
        verse.setTextSize(textSize);
        // Produces text like "(Livro 3:16)" from book name, chapter and verse number, four sizes
        // below the verse.
        reference.setText("(" + result.bookName + " " + result.chapter + ":" + result.number + ")");
        reference.setTextSize(textSize - 4);
        return rowView;
    }
}
