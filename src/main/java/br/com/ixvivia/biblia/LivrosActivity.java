/*
 * Shows the books in one of three modes: a grid, a list in stored order, or an alphabetical list.
 * The mode comes from a view intent extra, which is also saved as the view_livros preference;
 * without the extra it comes from that preference, defaulting to grid. Each mode inflates its own
 * layout, loads books from the bible database, attaches an adapter and a BookClickListener, and
 * scrolls to the starting position. The options menu then disables the item for the current mode.
 * RtaStatus.show may be called first.
 */
package br.com.ixvivia.biblia;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ListView;

import br.com.ixvivia.bibliariv.R;

import java.util.ArrayList;
import java.util.Date;

import app.listeners.BookClickListener;

import app.ui.adapter.BooksGridAdapter;
import app.ui.adapter.BooksListAdapter;

import app.ui.BaseActivity;

import common.ActivityArgs;
import util.RtaStatus;

import data.BibleDatabase;

public class LivrosActivity extends BaseActivity {
    public static final int DEFAULT_POSITION;
    public Boolean alphabetical = Boolean.FALSE;

    public BibleDatabase bibleDatabase;
    public GridView gridView;
    public ListView listView;

    public Integer position = 0;
    public ArrayList books = new ArrayList();
    public String viewMode;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String defaultSharedPreferences;
        String string;
        super.onCreate(bundle);
        // Shown after 10 launches or once a week (in milliseconds) has passed
        if (!RtaStatus.optOut) {
            // The check is skipped entirely when opted out or when no helper is set.
            if (RtaStatus.helper != null) {
                Date date = RtaStatus.lastDate;
                if (RtaStatus.launchTimes >= 10 || new Date().getTime() - date.getTime() >= 604800000L) {
                    RtaStatus.show(this);
                }
            }
        }
        ActivityArgs activityArgs = this.activityState;
        BaseActivity baseActivity = (BaseActivity) activityArgs.context;
        if (activityArgs.intent.hasExtra("view")) {
            string = activityArgs.extras.getString("view");
            PreferenceManager.getDefaultSharedPreferences(baseActivity).edit().putString("view_livros", string).apply();
        } else {
            String string2 = PreferenceManager.getDefaultSharedPreferences(baseActivity).getString("view_livros", "");
            // A missing preference and an empty one both fall back to grid.
            if (string2 == null || string2.equals("")) {
                defaultSharedPreferences = "grid";
            } else {
                defaultSharedPreferences = string2;
            }
            string = defaultSharedPreferences;
        }
        this.viewMode = string;
        if (string.equals("grid")) {
            setContentView(R.layout.activity_livros_grid);
            // The id is used as a 1-based position: 0 means no preselection, and 5 selects row 4.
            this.position = this.activityState.getId();
            BibleDatabase bibleDatabase = new BibleDatabase(this);
            this.bibleDatabase = bibleDatabase;
            this.books = bibleDatabase.getBooks();
            this.bibleDatabase.close();
            GridView gridView = (GridView) findViewById(R.id.grid_livros);
            this.gridView = gridView;
            gridView.setAdapter(new BooksGridAdapter(this, this.books));
            if (this.position.intValue() > 0) {
                this.gridView.setSelection(this.position.intValue() - 1);
            }
            this.gridView.setOnItemClickListener(new BookClickListener(this, 0));
        } else {
            setContentView(R.layout.activity_livros_list);
            this.position = this.activityState.getId();
            this.alphabetical = Boolean.valueOf(this.viewMode.equals("alpha"));
            this.bibleDatabase = new BibleDatabase(this);
            if (this.alphabetical.booleanValue()) {
                // The sort key turns É and Ê into E and drops the digits 1 to 3 and spaces. So "1
                // Reis" and "2 Reis" both sort as "Reis", and numeral ASC then puts them in order.
                this.bibleDatabase.orderBy = "replace(replace(replace(replace(replace(replace(titulo, 'É', 'E'), 'Ê', 'E'), '1', ''), '2', ''), '3', ''), ' ', '') ASC, numeral ASC";
            }
            this.books = this.bibleDatabase.getBooks();
            this.bibleDatabase.close();
            this.listView = (ListView) findViewById(R.id.favoritos_lista);
            // The adapter gets true for the stored-order list and false for the alphabetical one.
            this.listView.setAdapter(new BooksListAdapter(this, this.books, Boolean.valueOf(!this.alphabetical.booleanValue())));
            if (this.position.intValue() > 0) {
                this.listView.setSelection(this.position.intValue() - 1);
            }
            this.listView.setOnItemClickListener(new BookClickListener(this, 1));
        }
        setupHelpBar();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_livros, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        String str = this.viewMode;
        // A mode that matches none of the cases leaves every menu item enabled.
        switch (str) {
            case "grid":
                menu.findItem(R.id.menu_gridview).setEnabled(false);
                break;
            case "list":
                menu.findItem(R.id.menu_listview).setEnabled(false);
                break;
            case "alpha":
                menu.findItem(R.id.menu_lista_alfabetica).setEnabled(false);
                break;
            default:
                break;
        }
        return true;
    }
}
