/*
 * Renders the verses of one chapter, optionally followed by a closable footer message row. At
 * construction it reads night mode, font size and the footer switch from settings. It then loads
 * the chapter's favorites into highlights, which holds one color resource per verse, or 0. getView
 * draws each verse with its number, optional title and subtitle, night colors, the selection
 * background and the highlight strip. refresh re-reads the display settings and redraws.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixvivia.biblia.VersiculosActivity;
import br.com.ixvivia.bibliariv.R;

import app.crashlytics.AppState;

import app.listeners.ButtonClickListener;

import util.SqlUtils;

import data.FavoritesDatabase;
import data.FavoriteItem;
import data.Verse;

import java.util.ArrayList;

public final class VerseAdapter extends BaseAdapter {
    public final ArrayList<Verse> verses;
    /**
     * Capacity only; loadVerses gives it exactly one entry per verse.
     */
    public final ArrayList<Integer> highlights = new ArrayList<Integer>(999);
    public ArrayList<FavoriteItem> queryResult;
    public final VersiculosActivity activity;
    public Boolean showFooter;
    public final AppState settings;
    public Boolean nightMode;
    public int textSize;
    public final int bookId;
    public final int chapter;

    public VerseAdapter(VersiculosActivity activity, ArrayList<Verse> verses, AppState settings, int bookId, int chapter) {
        this.activity = activity;
        this.verses = verses;
        // The footer is shown only if the help-bar preference is enabled and the CONFIG_EASTER_EGG
        // boolean, read through settings.target.target, is false or absent.
        showFooter = app.prefs.HelpBarPreference.isEnabled(activity)
                && !((SharedPreferences) ((AppState) settings.target).target).getBoolean("CONFIG_EASTER_EGG", false);
        this.settings = settings;
        nightMode = settings.isNightMode();
        textSize = settings.getFontSize();
        this.bookId = bookId;
        this.chapter = chapter;
        // Runs last because the query needs activity, bookId and chapter already assigned.
        loadVerses();
    }

    public void loadVerses() {
        // Clearing first lets this run again without stacking entries from an earlier load.
        highlights.clear();

        FavoritesDatabase db = new FavoritesDatabase(activity);
        db.orderBy = "data ASC";
        // Only this book and chapter, oldest first, so a later favorite overwrites an earlier one
        // on a shared verse.
        db.whereClause = SqlUtils.buildWhereClause("f.id_livro = ", bookId, " AND f.capitulo = ", chapter);
        queryResult = db.loadFavorites();
        db.close();

        // Fill with zeros to build the same number of positions as verses
        for (int i = 0; i < verses.size(); i++) {
            // One zero per verse: entry i belongs to verse position i, and 0 means no highlight.
            highlights.add(0);
        }

        // Store the color of each favorite at the positions of the verses it covers
        if (queryResult.size() > 0) {
            for (int i = 0; i < queryResult.size(); i++) {
                int qi1;
                String rVerse = queryResult.get(i).highlightIndices;

                // Strips brackets, whitespace and plus signs; e.g. "[2, 5, 7]" becomes "2,5,7".
                rVerse = rVerse.replaceAll("[\\[\\]\\s+]", "");
                // Collapses comma runs left by stripped characters, so split yields no empty items
                // between values.
                rVerse = rVerse.replaceAll(",{2,}", ",");

                String[] rI = rVerse.split(",");

                for (int r = 0; r < rI.length; r++) {
                    // Each value is a zero-based verse position and must be below verses.size(),
                    // or the index calls below throw.
                    qi1 = Integer.parseInt(rI[r]);

                    // remove(int) removes by index, and the add puts a value back at the same
                    // index, so together they replace entry qi1.
                    highlights.remove(qi1);
                    // Stores the color resource id rather than the index, so getView can use it
                    // directly as a background.
                    highlights.add(qi1, FavoriteColorAdapter.favoriteColors[queryResult.get(i).colorIndex]);
                }
            }
        }
    }

    public void refresh() {
        nightMode = settings.isNightMode();
        // Only display settings are re-read; highlights keep their last loaded state until
        // loadVerses runs again.
        textSize = settings.getFontSize();

        // Forces the listview to be redrawn
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The footer takes one extra position after the last verse.
        return (showFooter) ? verses.size() + 1 : verses.size();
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
        // Inflated anew for every position; convertView is ignored.
        View view = activity.getLayoutInflater().inflate(R.layout.text_versiculos, null);

        TextView verse = (TextView) view.findViewById(R.id.versiculo_texto);
        TextView verseTitle = (TextView) view.findViewById(R.id.titulo);
        TextView verseSubtitle = (TextView) view.findViewById(R.id.subtitulo);
        LinearLayout verseTitleBox = (LinearLayout) view.findViewById(R.id.boxtitulo);
        View verseMarginTitle = (View) view.findViewById(R.id.marginTitulo);
        LinearLayout highlightColor = (LinearLayout) view.findViewById(R.id.favorito_cor);

        verse.setTextSize(textSize);
        verseTitle.setTextSize(textSize + 1);
        verseSubtitle.setTextSize(textSize - 2);

        // E.g. with 20 verses and the footer on, the count is 21 and position 20 is the footer.
        if (showFooter && (position + 1 == getCount())) {
            LayoutInflater li = activity.getLayoutInflater();
            // Replaces the verse layout, so the text sizes set above have no effect on this row.
            view = li.inflate(R.layout.text_versiculos_mensagem, parent, false);

            ImageView close = (ImageView) view.findViewById(R.id.fechar_mensagem);
            // The close icon's listener is given this adapter.
            close.setOnClickListener(new ButtonClickListener(5, this));
        } else {
            Verse item = verses.get(position);

            Integer verseNumber = item.number;
            String verseSubtitleText = item.subtitle;
            String verseTitleText = item.title;

            // The number is prefixed before HTML parsing; e.g. verse 3 reads "3. " followed by its
            // text.
            verse.setText(Html.fromHtml(verseNumber + ". " + item.text));

            if(verseSubtitleText != null && verseSubtitleText.length() > 0) {
                verseSubtitle.setText(Html.fromHtml(verseSubtitleText));
                verseSubtitle.setVisibility(View.VISIBLE);
            } else {
                verseSubtitle.setVisibility(View.GONE);
            }

            if (verseTitleText != null && verseTitleText.length() > 0) {
                verseTitle.setText(Html.fromHtml(verseTitleText));
                verseTitle.setVisibility(View.VISIBLE);
            } else {
                verseTitle.setVisibility(View.GONE);
            }

            // Hide box title if both fields are empty
            if (verseTitle.getVisibility() == View.GONE && verseSubtitle.getVisibility() == View.GONE) {
                verseTitleBox.setVisibility(View.GONE);
            } else {
                // A heading gets its top spacer everywhere except on the first row.
                verseMarginTitle.setVisibility((position > 0) ? View.VISIBLE : View.GONE);
            }

            // Altera as cores de acordo com a configuração
            if (nightMode) {
                view.setBackgroundResource(R.color.botao);
                verse.setTextColor(Color.LTGRAY);
                verseTitle.setTextColor(Color.LTGRAY);
                verseSubtitle.setTextColor(Color.LTGRAY);
            }

            // Define color for selected verses
            ArrayList<Integer> vIndices = VersiculosActivity.selectedVerseIndices;
            // Selection comes from a static list on the activity, matched by position, and
            // overrides the night background.
            if (vIndices.size() > 0 && vIndices.contains(position)) {
                if (nightMode)
                    view.setBackgroundResource(R.color.destaque_escuro);
                else
                    view.setBackgroundResource(R.color.destaque_claro);
            }

            // Highlight selected verses on db with a colored block
            ArrayList<Integer> verseIndices = highlights;
            // The size check keeps get in bounds; highlights has one entry per verse from the last
            // load.
            if (verseIndices.size() > 0 && (verseIndices.size() >= (position + 1))) {
                Integer colorid = verseIndices.get(position);

                // Zero means no favorite covers the verse, so the strip keeps its layout
                // background.
                if (colorid>0)
                    highlightColor.setBackgroundResource(verseIndices.get(position));
            }
        }

        return view;
    }
}
