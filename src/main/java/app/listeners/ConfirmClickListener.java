/*
 * Deletes one favorite once the user confirms in a dialog. A new database helper is created,
 * stored on the activity and opened for writing if needed, and then the delete statement for the
 * favorite's id runs. The helper is closed on both success and failure. Only after a successful
 * delete is the entry removed from the activity's list and the adapter told to redraw.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import br.com.ixvivia.biblia.FavoritosActivity;

import util.SqlUtils;

import data.FavoriteItem;
import data.FavoritesDatabase;

public final class ConfirmClickListener
    implements DialogInterface.OnClickListener
{

    public final FavoritosActivity activity;
    public final FavoriteItem favorite;
    /**
     * Index of the favorite in the activity's list; it must still match when the click comes, or a
     * different entry is removed from the screen.
     */
    public final int position;

    public ConfirmClickListener(FavoritosActivity favoritosactivity, FavoriteItem favoriteitem, int i)
    {
        activity = favoritosactivity;
        favorite = favoriteitem;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        FavoritosActivity favoritosactivity = activity;
        FavoritesDatabase database = new FavoritesDatabase(favoritosactivity.getApplicationContext());
        favoritosactivity.favoritesDatabase = database;
        String s = SqlUtils.concat(favorite.id, "DELETE FROM favorito WHERE _id = ");
        try {
            SQLiteDatabase db = database.db;
            if (db == null || !db.isOpen()) {
                database.db = database.getWritableDatabase();
            }
            database.db.execSQL(s);
        } catch (Exception e) {
            // A failed delete keeps the favorite listed, since its row remains.
            favoritosactivity.favoritesDatabase.close();
            return;
        }
        favoritosactivity.favoritesDatabase.close();
        favoritosactivity.favorites.remove(position);
        favoritosactivity.favoritesAdapter.notifyDataSetChanged();
    }
}
