/*
 * Handles the buttons of the verse screen, with the action code fixed at construction choosing
 * what a click does. Codes 0 and 1 close the screen, 2 and 3 reopen it one page back or forward, 4
 * shares and 5 copies the selected verse text, and 6 opens the favorite dialog. Any other code
 * clears the shared verse selection. Page moves pass the book, title and chapter on unchanged.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import app.ui.adapter.FavoriteColorAdapter;

import br.com.ixvivia.biblia.VersiculosActivity;
import br.com.ixvivia.bibliariv.R;

import callbacks.ItemClickListener;

import app.crashlytics.AppState;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final VersiculosActivity activity;

    public ActionClickListener(VersiculosActivity versiculosactivity, int i)
    {
        action = i;
        activity = versiculosactivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            default:
                // The selection list is static and shared by every verse screen instance; the view
                // state is refreshed after clearing so the screen shows nothing selected.
                VersiculosActivity.selectedVerseIndices.clear();
                activity.updateViewState();
                return;

            // Before closing, stores LivrosActivity under the back_stack preference key.
            case 0:
                ((SharedPreferences) ((AppState) activity.settings.target).target).edit().putString("back_stack", "LivrosActivity").apply();
                activity.finish();
                return;

            case 1:
                activity.finish();
                return;

            case 2:
                Intent intent = new Intent(activity.getApplicationContext(), VersiculosActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id_livro", activity.bookId);
                bundle.putString("titulo", activity.title);
                bundle.putInt("capitulo", activity.chapter);
                // Opens a new instance at the previous page, e.g. page 4 becomes 3; the value is
                // not range-checked here.
                bundle.putInt("pagina", activity.page - 1);

                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Finishing after starting the new instance replaces this screen instead of
                // stacking a second one.
                activity.finish();
                return;

            case 3:
                Intent intent1 = new Intent(activity.getApplicationContext(), VersiculosActivity.class);

                Bundle bundle1 = new Bundle();
                bundle1.putInt("id_livro", activity.bookId);
                bundle1.putString("titulo", activity.title);
                bundle1.putInt("capitulo", activity.chapter);
                // Same as the previous case but one page ahead, e.g. page 4 becomes 5.
                bundle1.putInt("pagina", activity.page + 1);

                intent1.putExtras(bundle1);
                activity.startActivity(intent1);
                activity.finish();
                return;

            case 4:
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.TEXT", activity.getSelectedText());

                // Sends the selected text as plain text through a chooser titled with the share
                // string.
                activity.startActivity(Intent.createChooser(intent2, activity.getString(R.string.compartilhar)));
                return;

            case 5:
                // Puts the selected text on the clipboard under the label versiculos and confirms
                // with a short toast.
                ClipData clipdata = ClipData.newPlainText("versiculos", activity.getSelectedText());
                ((ClipboardManager)activity.getSystemService("clipboard")).setPrimaryClip(clipdata);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.texto_copiado), Toast.LENGTH_SHORT).show();
                return;

            case 6:
                VersiculosActivity versiculosactivity = activity;
                Dialog dialog = new Dialog(versiculosactivity);
                dialog.setContentView(R.layout.dialog_favorito);
                dialog.setTitle(versiculosactivity.getString(R.string.favoritos));

                FavoriteColorAdapter favoritocoresadapter = new FavoriteColorAdapter(versiculosactivity);
                GridView gridview = (GridView)dialog.findViewById(R.id.grid_favorito_cores);
                Button button = (Button)dialog.findViewById(R.id.salvar_favorito);
                EditText edittext = (EditText)dialog.findViewById(R.id.titulo_favorito);

                gridview.setAdapter(favoritocoresadapter);
                // Grid taps go to an item listener built with code 5 and this adapter; the save
                // button's listener later reads the adapter's selected color and the typed title.
                gridview.setOnItemClickListener(new ItemClickListener(5, favoritocoresadapter));

                button.setOnClickListener(new FavoriteSaveListener(versiculosactivity, edittext, dialog, favoritocoresadapter));
                dialog.show();
                return;
        }
    }
}
