/*
 * Lists saved favorites, one freshly inflated row per item. Each row shows the title, book name
 * with chapter, a short date-time and a color strip. Text sizes come from the font_size
 * preference, read once at construction. The row is tagged with its favorite and the delete icon
 * with its position, so code reading those tags can map a view back to its item.
 */
package app.ui.adapter;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixvivia.biblia.FavoritosActivity;
import br.com.ixvivia.bibliariv.R;

import data.FavoriteItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class FavoritesAdapter extends BaseAdapter {
    public final FavoritosActivity activity;
    public final ArrayList<FavoriteItem> favorites;
    public final int fontSize;

    public FavoritesAdapter(FavoritosActivity activity, ArrayList<FavoriteItem> favorites) {
        this.activity = activity;
        this.favorites = favorites;
        // Defaults to 20 when unset; a later change to the preference is not seen until a new
        // adapter is built.
        fontSize = PreferenceManager.getDefaultSharedPreferences(activity).getInt("font_size", 20);
    }

    @Override
    public int getCount() {
        return favorites.size();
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
        View rowView = activity.getLayoutInflater().inflate(R.layout.text_favoritos, null);
        TextView title = (TextView) rowView.findViewById(R.id.favorito_titulo);
        TextView reference = (TextView) rowView.findViewById(R.id.favorito_referencia);
        TextView date = (TextView) rowView.findViewById(R.id.favorito_data);
        LinearLayout color = (LinearLayout) rowView.findViewById(R.id.favorito_cor);
        ImageView removeButton = (ImageView) rowView.findViewById(R.id.favorito_apagar);

        title.setText(favorites.get(position).title);
        title.setTextSize(fontSize);

        FavoriteItem favorite = favorites.get(position);
        reference.setText(favorite.bookName + ", " + favorite.chapter);
        // E.g. font size 20 gives 16 for the reference and 14 for the date below.
        reference.setTextSize(fontSize - 4);

        // The stored date is treated as epoch milliseconds and formatted with short date and time
        // styles in the default locale.
        date.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())
                .format(Long.valueOf(favorites.get(position).date)));
        date.setTextSize(fontSize - 6);

        // colorIndex must lie in 0 to 7, or the array lookup throws.
        color.setBackgroundResource(FavoriteColorAdapter.favoriteColors[favorites.get(position).colorIndex]);

        // The icon carries the position while the row carries the favorite object itself.
        removeButton.setTag(position);
        rowView.setTag(favorites.get(position));

        return rowView;
    }
}
