/*
 * Base screen that builds per-activity arguments and an AppState in onCreate, and makes the window
 * draw edge to edge. It turns options-menu choices into navigation or writes to preference keys
 * such as view_livros, font_size, modo and onde_parei. Layout choices take effect by relaunching
 * the activity's own intent and finishing the current one. The preference helpers read settings,
 * so they work only after onCreate has run. setupHelpBar looks up views and so needs the content
 * view to be set first.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixvivia.biblia.BuscaActivity;
import br.com.ixvivia.biblia.FavoritosActivity;
import br.com.ixvivia.biblia.SobreBasicoActivity;
import br.com.ixvivia.biblia.VersiculosActivity;
import br.com.ixvivia.bibliariv.R;

import androidx.core.view.WindowCompat;

import app.listeners.HelpClickListener;

import common.ActivityArgs;
import common.RateApp;

import compat.CompatActivity;
import compat.CompatContextListener;
import compat.CompatStateProvider;

import display.WindowHelper;

import state.StateRegistry;

import app.crashlytics.AppState;

public abstract class BaseActivity extends CompatActivity {

    /**
     * Set in onCreate; the menu handlers cast its target, and that object's target, down to the
     * SharedPreferences they edit.
     */
    public AppState settings;
    /**
     * Bundles this activity with its launching intent and extras.
     */
    public ActivityArgs activityState;
    public TextView helpBar;

    public BaseActivity() {
        ((StateRegistry) this.savedStateController.registry).registerProvider("androidx:appcompat", new CompatStateProvider(this));
        // Registered in the constructor alongside the saved-state provider.
        addContextListener(new CompatContextListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityArgs entity = new ActivityArgs();
        entity.context = this;
        final Intent intent = getIntent();
        entity.intent = intent;
        // getExtras returns null when the intent carries no extras, so entity.extras may be null.
        Bundle extras = intent.getExtras();
        entity.extras = extras;
        this.activityState = entity;
        settings = new AppState(this);

        // Lets content draw behind the system bars; the extra window and bar setup below runs only
        // on API 29 and later.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowHelper.configureWindow(getWindow());
            WindowHelper.configureSystemBars(getWindow());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Any exception thrown by a handler is swallowed, for example ActivityNotFoundException
        // when no app can open the privacy link.
        try {
            if (itemId == R.id.menu_sobre) {
                startActivity(new Intent(BaseActivity.this, SobreBasicoActivity.class));
            } else if (itemId == R.id.menu_gridview) {
                ((SharedPreferences) ((AppState) settings.target).target).edit().putString("view_livros", "grid").apply();
                // Relaunching and finishing recreates the screen so the newly stored book layout
                // is applied.
                startActivity(getIntent());
                finish();
            } else if (itemId == R.id.menu_listview) {
                ((SharedPreferences) ((AppState) settings.target).target).edit().putString("view_livros", "list").apply();
                startActivity(getIntent());
                finish();
            } else if (itemId == R.id.menu_lista_alfabetica) {
                ((SharedPreferences) ((AppState) settings.target).target).edit().putString("view_livros", "alpha").apply();
                startActivity(getIntent());
                finish();
            } else if (itemId == R.id.menu_fonte_mais) {
                increaseFontSize();
            } else if (itemId == R.id.menu_fonte_menos) {
                decreaseFontSize();
            } else if (itemId == R.id.menu_fonte_padrao) {
                resetFontSize();
            } else if (itemId == R.id.menu_modo_normal) {
                setReadingMode("normal");
            } else if (itemId == R.id.menu_modo_noturo) {
                setReadingMode("noturno");
            } else if (itemId == R.id.menu_search) {
                // Routed through onSearchRequested, which opens BuscaActivity instead of the
                // system search.
                onSearchRequested();
            } else if (itemId == R.id.menu_continue) {
                continueReading();
            } else if (itemId == R.id.menu_favoritos) {
                startActivity(new Intent(BaseActivity.this, FavoritosActivity.class));
            } else if (itemId == R.id.menu_compartilhar) {
                shareApp();
            } else if (itemId == R.id.menu_avaliar) {
                RateApp.open(this);
            } else if (itemId == R.id.menu_aleatorio) {
                startActivity(new Intent(BaseActivity.this, VersiculosActivity.class));
            } else if (itemId == R.id.menu_privacy) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://scripture.example/privacy/")));
            }
        } catch (Exception e) {
            // ignored
        }
        // Always defers to super, so the return value is super's even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSearchRequested() {
        startActivity(new Intent(BaseActivity.this, BuscaActivity.class));
        // True tells the framework the search request was handled.
        return true;
    }

    /**
     * Call after setContentView; when R.id.barra_ajuda is missing, nothing happens.
     */
    public final void setupHelpBar() {
        helpBar = findViewById(R.id.barra_ajuda);
        if (helpBar != null) {
            LinearLayout donateBar = findViewById(R.id.include_barra_doacao);
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The donation bar becomes visible only when CONFIG_EXIBIR_BARRA_AJUDA is true and
            // CONFIG_EASTER_EGG is false; otherwise its visibility is left unchanged.
            if (sharedPrefs.getBoolean("CONFIG_EXIBIR_BARRA_AJUDA", false) && donateBar != null) {
                if (!sharedPrefs.getBoolean("CONFIG_EASTER_EGG", false)) donateBar.setVisibility(View.VISIBLE);
            }
            helpBar.setOnClickListener(new HelpClickListener(4, this));
        }
    }

    /**
     * Steps up by 2 with no upper bound, e.g. 16 becomes 18.
     */
    public void increaseFontSize() {
        int current = settings.getFontSize();
        int next = current + 2;
        ((SharedPreferences) ((AppState) settings.target).target).edit().putInt("font_size", next).apply();
    }

    public final void shareApp() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shared text is the app name, a newline, then the store link built from the running
        // package name.
        String link_site = getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra(android.content.Intent.EXTRA_TEXT, link_site);
        startActivity(Intent.createChooser(intent, getString(R.string.compartilhar)));
    }

    /**
     * Steps down by 2, but not below 8, the smallest size whose favorite dates, drawn 6 smaller,
     * still show.
     */
    public void decreaseFontSize() {
        int current = settings.getFontSize();
        // E.g. 12 gives 10, while 9 gives max(7, 8) = 8.
        int next = Math.max(current - 2, 8);
        ((SharedPreferences) ((AppState) settings.target).target).edit().putInt("font_size", next).apply();
    }

    /**
     * Deletes the stored size rather than writing a number, so no explicit size stays in
     * preferences.
     */
    public void resetFontSize() {
        ((SharedPreferences) ((AppState) settings.target).target).edit().remove("font_size").apply();
    }

    /**
     * The menu passes "normal" or "noturno".
     */
    public void setReadingMode(String Mode) {
        ((SharedPreferences) ((AppState) settings.target).target).edit().putString("modo", Mode).apply();
    }

    public final void continueReading() {
        // 0 is the default when onde_parei is unset and means there is no saved position.
        int pagina = ((SharedPreferences) ((AppState) settings.target).target).getInt("onde_parei", 0);
        if (pagina == 0)
            Toast.makeText(this, R.string.texto_continuar_erro, Toast.LENGTH_LONG).show();
        else {
            // Há versículo para continuar lendo
            Intent i = new Intent(this, VersiculosActivity.class);
            Bundle extras = new Bundle();
            // VersiculosActivity receives the saved position under the "pagina" extra.
            extras.putInt("pagina", pagina);
            i.putExtras(extras);
            startActivity(i);
        }
    }

}
