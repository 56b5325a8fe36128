/*
 * Reads favorites into FavoriteItem objects, each joined with its book's title. The text of
 * whereClause, when set, and the inherited orderBy both go into the query exactly as they stand.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class FavoritesDatabase extends BibleDatabase {
    public SQLiteDatabase db;
    /**
     * A condition on favorito f, or null for all favorites.
     */
    public String whereClause;

    public FavoritesDatabase(Context context) {
        super(context);
    }

    public ArrayList<FavoriteItem> loadFavorites() {
        ArrayList<FavoriteItem> favorites = new ArrayList<>();
        // The opened database stays in db after the call.
        db = getWritableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT f._id, f.id_livro, l.titulo, f.capitulo, f.titulo, f.cor, f.versiculos, f.data"
                + " FROM favorito f JOIN livro l ON l._id = f.id_livro"
                + (whereClause == null ? "" : " WHERE " + whereClause) + " ORDER BY " + orderBy, null)) {
            while (cursor.moveToNext()) {
                // Columns are read by position, so this order must match the SELECT list above.
                FavoriteItem favorite = new FavoriteItem();
                favorite.id = cursor.getInt(0);
                favorite.bookId = cursor.getInt(1);
                favorite.bookName = cursor.getString(2);
                favorite.chapter = cursor.getInt(3);
                favorite.title = cursor.getString(4);
                favorite.colorIndex = cursor.getInt(5);
                favorite.highlightIndices = cursor.getString(6);
                favorite.date = cursor.getString(7);
                favorites.add(favorite);
            }
        }
        return favorites;
    }
}
