/*
 * Lists saved favorites newest first, read from the favorites database ordered by data DESC, and
 * asks for confirmation before deleting one. The favorites list is final and refilled in place, so
 * the adapter built in onCreate keeps pointing at it, and onResume only needs notifyDataSetChanged
 * after reloading. Like the chapters screen, it records its class name under back_stack on create
 * and finishes on resume if another name has been stored.
 */
package br.com.ixvivia.biblia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import callbacks.ItemClickListener;

import java.util.ArrayList;

import app.listeners.CancelClickListener;
import app.listeners.ConfirmClickListener;

import app.ui.adapter.FavoritesAdapter;

import app.ui.BaseActivity;

import app.crashlytics.AppState;

import data.FavoriteItem;
import data.FavoritesDatabase;

public class FavoritosActivity extends BaseActivity {
    public TextView emptyView;
    public FavoritesAdapter favoritesAdapter;
    public FavoritesDatabase favoritesDatabase;
    public ListView favoritesList;
    public final ArrayList favorites = new ArrayList();

    /**
     * The tapped view's tag must be an Integer index into favorites. The dialog fills $favorito
     * with that item's title. The yes button hands the item and index to ConfirmClickListener,
     * while no goes to CancelClickListener. A view without a tag does nothing.
     */
    public void deleteFavorito(View view) {
        if (view.getTag() != null) {
            int intValue = ((Integer) view.getTag()).intValue();
            FavoriteItem favoriteItem = (FavoriteItem) this.favorites.get(intValue);
            new AlertDialog.Builder(this).setMessage(getString(R.string.favoritos_confirmar_exclusao).replace("$favorito", favoriteItem.title)).setPositiveButton(android.R.string.yes, new ConfirmClickListener(this, favoriteItem, intValue)).setNegativeButton(android.R.string.no, new CancelClickListener(0)).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favoritos);
        this.favoritesList = (ListView) findViewById(R.id.favoritos_lista);
        this.emptyView = (TextView) findViewById(R.id.favoritos_vazio);
        ArrayList arrayList = this.favorites;
        arrayList.clear();
        FavoritesDatabase favoritesDatabase = new FavoritesDatabase(this);
        this.favoritesDatabase = favoritesDatabase;
        // This is set before loading so the rows come back newest first.
        favoritesDatabase.orderBy = "data DESC";
        arrayList.addAll(favoritesDatabase.loadFavorites());
        this.favoritesDatabase.close();
        this.favoritesAdapter = new FavoritesAdapter(this, arrayList);
        this.favoritesList.setEmptyView(this.emptyView);
        this.favoritesList.setAdapter(this.favoritesAdapter);
        this.favoritesList.setOnItemClickListener(new ItemClickListener(4, this));
        AppState appState = this.settings;
        String simpleName = getClass().getSimpleName();
        ((SharedPreferences) ((AppState) appState.target).target).edit().putString("back_stack", simpleName).apply();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppState appState = this.settings;
        if (!((SharedPreferences) ((AppState) appState.target).target).getString("back_stack", "").equals(getClass().getSimpleName())) {
            finish();
            return;
        }
        ArrayList arrayList = this.favorites;
        // Reloading on every resume picks up changes stored since the list was last read.
        arrayList.clear();
        FavoritesDatabase favoritesDatabase = new FavoritesDatabase(this);
        this.favoritesDatabase = favoritesDatabase;
        favoritesDatabase.orderBy = "data DESC";
        arrayList.addAll(favoritesDatabase.loadFavorites());
        this.favoritesDatabase.close();
        this.favoritesAdapter.notifyDataSetChanged();
    }
}
