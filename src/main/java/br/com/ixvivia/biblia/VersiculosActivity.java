/*
 * Shows one page of verses and manages verse selection. onCreate reads the intent extras and loads
 * verses by page, by book and chapter, or from a random page. It then takes the page, book,
 * chapter and title from the first loaded verse, saves the page as the resume point, and attaches
 * ActionClickListener codes to the buttons. Selected positions are kept in a static list:
 * updateViewState swaps the top bar for the highlight options while any are selected, and
 * getSelectedText builds text from those positions.
 */
package br.com.ixvivia.biblia;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.ixvivia.bibliariv.R;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.listeners.BookClickListener;

import app.ui.adapter.VerseAdapter;

import app.ui.BaseActivity;

import app.crashlytics.AppState;

import data.VerseDatabase;
import data.Verse;

public class VersiculosActivity extends BaseActivity {

    public ListView versesList;
    public VerseAdapter versesAdapter;

    public int bookId;
    public int chapter;
    public int page;

    /**
     * Decides what the back key does in onBackPressed.
     */
    public Boolean isSearchMode = false;
    public String title = "";
    /**
     * List position scrolled to on open; it comes from the extras and defaults to the top.
     */
    public int verseIndex = 0;

    public final ArrayList<Verse> verses = new ArrayList<>();
    /**
     * Positions into verses. The list is static, so it outlives any one screen and is cleared in
     * onCreate; otherwise old positions could point into a different page's list.
     */
    public static final ArrayList<Integer> selectedVerseIndices = new ArrayList<>();

    public Menu optionsMenu;

    public VerseDatabase verseDatabase;

    public Button btnLivro;
    public Button btnCapitulo;
    public ImageButton btnAvancar;
    public ImageButton btnVoltar;
    public ImageButton opcaoCompartilhar;
    public ImageButton opcaoCopiar;
    public ImageButton opcaoFavoritar;
    public ImageButton opcaoLimpar;

    public LinearLayout menuOpcoesSublinhados;
    public LinearLayout menuTopo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_versiculos);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings = new AppState(this);

        bookId = activityState.getId();
        // Missing extras fall back to 0, "" or false, and a zero means not given for the query
        // choice below.
        chapter = activityState.intent.hasExtra("capitulo") ? activityState.extras.getInt("capitulo") : 0;
        title = activityState.intent.hasExtra("titulo") ? activityState.extras.getString("titulo") : "";
        page = activityState.intent.hasExtra("pagina") ? activityState.extras.getInt("pagina") : 0;
        verseIndex = activityState.intent.hasExtra("versiculo") ? activityState.extras.getInt("versiculo") : 0;
        isSearchMode = activityState.intent.hasExtra("busca") ? activityState.extras.getBoolean("busca") : false;

        selectedVerseIndices.clear();
        verses.clear();
        verseDatabase = new VerseDatabase(this);

        // The page extra wins. Otherwise both book and chapter must be positive: page 0, book 1
        // and chapter 3 loads book 1, chapter 3. Anything else loads a random page.
        if (page > 0) {
            verses.addAll(verseDatabase.queryVerses("v.pagina = '" + page + "'"));
        } else {
            if (bookId > 0 && chapter > 0) {
                verses.addAll(verseDatabase.queryVerses("v.id_livro = '" + bookId + "' AND v.capitulo = '" + chapter + "'"));
            } else {
                // Picks one random page number and loads every verse on that page.
                verses.addAll(verseDatabase.queryVerses("v.pagina = (SELECT DISTINCT(v2.pagina) FROM versiculo v2 ORDER BY RANDOM() LIMIT 1)"));
            }
        }

        // The first verse overrides the extras, so a book and chapter request also gets its real
        // page number. On an empty result the extra values stay, and page may remain 0.
        if (!verses.isEmpty()) {
            Verse verseItem = verses.get(0);
            page = verseItem.page;
            bookId = verseItem.bookId;
            chapter = verseItem.chapter;
            title = verseItem.bookName;
        }

        // Salva a pagina atual
        ((SharedPreferences) ((AppState) settings.target).target).edit().putInt("onde_parei", page).apply();

        versesAdapter = new VerseAdapter(this, verses, settings, bookId, chapter);
        versesList = (ListView) findViewById(R.id.versiculos);
        versesList.setAdapter(versesAdapter);
        // Scrolls the list to the requested verse position.
        versesList.setSelection(verseIndex);

        View lista = findViewById(R.id.versiculos);
        // The same background rule is reapplied in setReadingMode when the mode changes.
        if (settings.isNightMode()) {
            lista.setBackgroundColor(Color.DKGRAY);
        } else {
            lista.setBackgroundResource(R.color.fundo_claro);
        }

        versesList.setOnItemClickListener(new BookClickListener(this, 2));

        menuOpcoesSublinhados = (LinearLayout) findViewById(R.id.menu_opcoes);
        menuTopo = (LinearLayout) findViewById(R.id.menu_topo_versiculos);
        btnLivro = (Button) findViewById(R.id.btn_livro);
        btnCapitulo = (Button) findViewById(R.id.btn_capitulos);
        btnAvancar = (ImageButton) findViewById(R.id.btn_avancar);
        btnVoltar = (ImageButton) findViewById(R.id.btn_voltar);
        opcaoCompartilhar = (ImageButton) findViewById(R.id.opcao_compartilhar);
        opcaoCopiar = (ImageButton) findViewById(R.id.opcao_copiar);
        opcaoFavoritar = (ImageButton) findViewById(R.id.opcao_favoritar);
        opcaoLimpar = (ImageButton) findViewById(R.id.opcao_limpar);

        // Settup texts
        btnLivro.setText(title);
        // The chapter is shown as a bare number.
        btnCapitulo.setText(String.valueOf(chapter));

        // Mapeamento botões de ação
        btnLivro.setOnClickListener(new ActionClickListener(this, 0));
        btnCapitulo.setOnClickListener(new ActionClickListener(this, 1));

        // Back is enabled only from page 2 upward, and a listener is attached only when enabled;
        // page 0 from an empty result also disables it.
        if (page > 1) {
            btnVoltar.setEnabled(true);
            btnVoltar.setOnClickListener(new ActionClickListener(this, 2));
        } else {
            btnVoltar.setEnabled(false);
        }

        // Forward is enabled below page 1189 and disabled at or above it, with no listener
        // attached.
        if (page < 1189) {
            btnAvancar.setEnabled(true);
            btnAvancar.setOnClickListener(new ActionClickListener(this, 3));
        } else {
            btnAvancar.setEnabled(false);
        }

        // Mapeamento opções
        opcaoCompartilhar.setOnClickListener(new ActionClickListener(this, 4));
        opcaoCopiar.setOnClickListener(new ActionClickListener(this, 5));
        opcaoFavoritar.setOnClickListener(new ActionClickListener(this, 6));
        opcaoLimpar.setOnClickListener(new ActionClickListener(this, 7));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_versiculos, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two mode items is visible, chosen by the current night mode.
        menu.findItem(R.id.menu_modo_noturo).setVisible(!settings.isNightMode());
        menu.findItem(R.id.menu_modo_normal).setVisible(settings.isNightMode());

        // Keeps the first menu seen so setReadingMode can refresh it later.
        if (optionsMenu == null)
            optionsMenu = menu;
        return true;
    }

    /**
     * Each font change goes through the base class and then refreshes the adapter so the rows
     * redraw with the new size.
     */
    @Override
    public final void increaseFontSize(){
        super.increaseFontSize();
        versesAdapter.refresh();
    }

    @Override
    public final void decreaseFontSize(){
        super.decreaseFontSize();
        versesAdapter.refresh();
    }

    @Override
    public final void resetFontSize() {
        super.resetFontSize();
        versesAdapter.refresh();
    }

    @Override
    public final void setReadingMode(String option) {
        super.setReadingMode(option);
        View lista = findViewById(R.id.versiculos);

        if (settings.isNightMode()) {
            lista.setBackgroundColor(Color.DKGRAY);
        } else {
            lista.setBackgroundResource(R.color.fundo_claro);
        }

        onPrepareOptionsMenu(optionsMenu);
        versesAdapter.refresh();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        verseDatabase.close();
    }

    @Override
    public final void onBackPressed() {
        if (isSearchMode) {
            super.onBackPressed();
        } else {
            btnCapitulo.performClick();
        }
    }


    /**
     * Call after changing selectedVerseIndices. It redraws the rows and shows the highlight
     * options while anything is selected, or the top bar when nothing is.
     */
    public final void updateViewState() {
        versesAdapter.notifyDataSetChanged();
        if (!selectedVerseIndices.isEmpty()) {
            // For book title "X" and chapter 3 the title becomes "X, 3".
            setTitle(title + ", " + chapter);
            // Exibe o menu de opções de sublinhado do texto
            menuOpcoesSublinhados.setVisibility(View.VISIBLE);
            menuTopo.setVisibility(View.GONE);
        } else {
            // Exibe o menu topo com as opções de livro, capítulo e navegação
            menuTopo.setVisibility(View.VISIBLE);
            menuOpcoesSublinhados.setVisibility(View.GONE);
            setTitle(R.string.app_name);
        }
    }

    /**
     * Joins the selected verses in list order, one line each, with the HTML stripped, and ends
     * with the reference. For selected positions holding verses 1 and 3 the result is "1. …\n3.
     * …\n(title, chapter)". With nothing selected it returns only the reference.
     */
    public final String getSelectedText() {
        String selectedText = "";
        for (Integer verseIndex : selectedVerseIndices) {
            // Indices must be valid positions in verses.
            Verse item = verses.get(verseIndex);
            selectedText += item.number + ". " + Html.fromHtml(item.text).toString() + "\n";
        }

        selectedText += "(" + title + ", " + chapter + ")";
        return selectedText;
    }
}
