/*
 * Runs a text search over verses and shows the matches in a list. The query text and area arrive
 * as intent extras. The area picks an extra SQL condition, and the combined WHERE fragment goes to
 * queryVerses. The results feed a SearchResultAdapter, and a message naming the query shows when
 * nothing matched. The options menu's search item closes this screen.
 */
package br.com.ixvivia.biblia;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import br.com.ixvivia.bibliariv.R;

import util.SqlUtils;

import callbacks.ItemClickListener;

import java.util.ArrayList;

import app.ui.adapter.SearchResultAdapter;

import app.ui.BaseActivity;

import common.ActivityArgs;

import data.VerseDatabase;

public class BuscaResultadoActivity extends BaseActivity {

    public Integer fontSize;
    public TextView emptyText;
    public ArrayList results = new ArrayList();
    public VerseDatabase verseDatabase;
    public SearchResultAdapter resultAdapter;
    public ListView resultList;

    @Override
    public final void onCreate(Bundle bundle) {
        String string;
        int i;
        super.onCreate(bundle);
        setContentView(R.layout.activity_busca_resultado);
        this.fontSize = this.settings.getFontSize();
        this.emptyText = (TextView) findViewById(R.id.busca_vazia);
        ActivityArgs activityArgs = this.activityState;
        if (activityArgs.intent.hasExtra("query")) {
            string = activityArgs.extras.getString("query");
        } else {
            string = "";
        }
        if (activityArgs.intent.hasExtra("query_area")) {
            i = activityArgs.extras.getInt("query_area");
        } else {
            // Without an area extra the search covers every book.
            i = R.id.search_radio_all;
        }
        setTitle(string);
        this.verseDatabase = new VerseDatabase(this);
        this.results.clear();
        VerseDatabase verseDatabase = this.verseDatabase;
        // Quotes are doubled so the query stays inside the SQL string literal
        String str = "v.texto LIKE '%" + String.valueOf(string).replace("'", "''") + "%'";
        // The area is a radio button id. The all, old and new buttons add conditions on
        // v.id_livro, and any other value is appended as a book id, so an area of 19 yields "...
        // AND v.id_livro = 19".
        if (i == R.id.search_radio_all) {
            str = SqlUtils.withCondition(str, " AND 1 = 1 ");
        } else if (i == R.id.search_radio_old) {
            str = SqlUtils.withCondition(str, " AND v.id_livro < 40 ");
        } else if (i == R.id.search_radio_new) {
            str = SqlUtils.withCondition(str, " AND v.id_livro >= 40 ");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(" AND v.id_livro = ");
            sb.append(i);
            str = sb.toString();
        }
        // The verse helper is closed right after this single query, before any view is built.
        this.results = verseDatabase.queryVerses(str);
        this.verseDatabase.close();
        // The query is escaped before it is put into HTML, so markup typed into it shows as text.
        String replace = getString(R.string.search_notfound).replace("$query", "<b>" + TextUtils.htmlEncode(string) + "</b>");
        this.emptyText.setText(Html.fromHtml(replace));
        this.resultAdapter = new SearchResultAdapter(this, this.results, this.fontSize, string);
        ListView listView = (ListView) findViewById(R.id.versiculos_busca);
        this.resultList = listView;
        if (listView != null) {
            listView.setAdapter(this.resultAdapter);
            // The empty view stands in for the list only while the adapter holds no rows.
            this.resultList.setEmptyView(this.emptyText);
        }
        // Item clicks are wired only when at least one verse matched.
        if (this.resultList != null && this.results.size() > 0) {
            this.resultList.setOnItemClickListener(new ItemClickListener(2, this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_internas, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the search item is handled here, by closing this screen; every other item goes to
        // the base class.
        if (menuItem.getItemId() != R.id.menu_search) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
