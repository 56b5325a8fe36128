/*
 * Supplies the eight favorite colors as swatches, each view's background being the color at its
 * position. The image view is visible only on the swatch whose index equals selected. The context
 * is cast to Activity to inflate swatches, so it must be one. Unlike the book adapters, views
 * passed in as convertView are reused.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import br.com.ixvivia.bibliariv.R;

public final class FavoriteColorAdapter extends ArrayAdapter {
    /**
     * Read on every getView, so a change appears once the swatches are redrawn.
     */
    public int selected = 0;
    public final Context context;

    public FavoriteColorAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * Other adapters index this by a favorite's stored color index, so its order must stay stable.
     */
    public static final int[] favoriteColors = {
        R.color.favorito_1,
        R.color.favorito_2,
        R.color.favorito_3,
        R.color.favorito_4,
        R.color.favorito_5,
        R.color.favorito_6,
        R.color.favorito_7,
        R.color.favorito_8
    };

    @Override
    public int getCount() {
        // Fixed at eight to match favoriteColors; the ArrayAdapter's own item list is not used.
        return 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_favorito_cores, null);
        }
        convertView.setBackgroundResource(favoriteColors[position]);
        ImageView colorSelectedImage = (ImageView) convertView.findViewById(R.id.livro_img);
        colorSelectedImage.setVisibility(selected == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
