/*
 * Saves the verses selected on the verse screen as a favorite when the dialog's save button is
 * clicked. The trimmed title must not be empty. One special title with only the first verse
 * selected sets an easter egg preference and shows a confirmation instead. Otherwise a row holding
 * the book, chapter, selection, title, chosen color and current time is inserted; then the verse
 * list is refreshed, the shared selection is cleared and the dialog is closed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.adapter.FavoriteColorAdapter;

import br.com.ixvivia.biblia.VersiculosActivity;
import br.com.ixvivia.bibliariv.R;

import data.FavoritesDatabase;

import java.util.ArrayList;

public final class FavoriteSaveListener implements View.OnClickListener {

    public final VersiculosActivity activity;
    public final EditText titleField;
    public final Dialog dialog;
    public final FavoriteColorAdapter colorAdapter;

    public FavoriteSaveListener(VersiculosActivity versiculosactivity, EditText edittext, Dialog dialog, FavoriteColorAdapter favoritocoresadapter)
    {
        this.activity = versiculosactivity;
        this.titleField = edittext;
        this.dialog = dialog;
        this.colorAdapter = favoritocoresadapter;
    }

    @Override
    public final void onClick(View view)
    {
        final String titulo = titleField.getText().toString().trim();
        Log.d("FZTAG", titulo);
        ArrayList<Integer> arrayList = VersiculosActivity.selectedVerseIndices;
        Log.d("FZTAG", arrayList.toString());
        // An empty or whitespace-only title shows a toast and a field error, and the dialog stays
        // open.
        if (titulo.isEmpty())
        {
            Toast.makeText(activity, activity.getString(R.string.favoritos_label_titulo), Toast.LENGTH_LONG).show();
            titleField.setError(activity.getString(R.string.favoritos_label_titulo));
        } else
        // A special title on only the first verse unlocks the easter egg instead of saving
        if (!titulo.equals("Vellmont") || !arrayList.toString().equals("[0]"))
        {
            // Saving also happens when the special title comes with any other selection, e.g. [0,
            // 3].
            long l = System.currentTimeMillis();
            int color = colorAdapter.selected;
            // The selection is stored as its list text, e.g. indices 2 and 5 give [2, 5]; the
            // check above compares this same form against [0].
            String s1 = arrayList.toString();
            FavoritesDatabase database = new FavoritesDatabase(activity);
            // Values are bound as strings through the argument array rather than joined into the
            // SQL text.
            String s = "INSERT INTO favorito (id_livro, capitulo, versiculos, titulo, cor, data) VALUES (?,?,?,?,?,?);";
            try {
                SQLiteDatabase db = database.db;
                if (db == null || !db.isOpen()) {
                    database.db = database.getWritableDatabase();
                }
                database.db.execSQL(s, new Object[] {
                        String.valueOf(activity.bookId), String.valueOf(activity.chapter), s1, titulo,
                        String.valueOf(color), String.valueOf(l) });
            } catch (Exception e) {
                // A failed insert keeps the selection and the dialog open, so the user can retry.
                database.close();
                Toast.makeText(activity, activity.getString(R.string.favoritos_erro_salvar), Toast.LENGTH_LONG).show();
                return;
            }
            database.close();
            activity.versesAdapter.refresh();
            // Cleared before updateViewState so the screen shows no selection once saving
            // succeeds.
            arrayList.clear();
            activity.updateViewState();
            dialog.dismiss();
        } else
        {
            Log.d("FZTAG", titulo.concat("2"));
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putBoolean("CONFIG_EASTER_EGG", true).apply();
            dialog.dismiss();
            // The confirmation cannot be cancelled, and its button uses the no-op listener, so
            // only that button closes it.
            new AlertDialog.Builder(activity).setMessage("OK!").setPositiveButton("OK", new CancelClickListener(1)).setCancelable(false).show();
        }
    }
}
