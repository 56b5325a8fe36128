/*
 * Builds the search form: it reads every book title from the livro table in stored order, puts
 * them in a hidden spinner, and wires the radio group and the search button to listeners. The
 * database is opened, queried and closed inside onCreate, so the titles list is the only data kept
 * afterwards.
 */
package br.com.ixvivia.biblia;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import br.com.ixvivia.bibliariv.R;

import app.listeners.ButtonClickListener;

import java.util.ArrayList;

import app.listeners.RadioCheckListener;

import app.ui.BaseActivity;

import data.BibleDatabase;

public class BuscaActivity extends BaseActivity {
    public BibleDatabase database;
    public ArrayList bookTitles;
    public Spinner bookSpinner;
    public EditText searchInput;
    public RadioGroup searchRadio;
    public Button searchButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_busca);
        setTitle(R.string.search_hint);
        this.searchInput = (EditText) findViewById(R.id.search_query);
        this.searchRadio = (RadioGroup) findViewById(R.id.search_radio);
        this.searchButton = (Button) findViewById(R.id.search_button);
        Spinner spinner = (Spinner) findViewById(R.id.search_livros);
        this.bookSpinner = spinner;
        // 8 is View.GONE, so the book spinner starts hidden and takes no layout space.
        spinner.setVisibility(8);
        BibleDatabase bibleDatabase = new BibleDatabase(this);
        this.database = bibleDatabase;
        ArrayList arrayList = new ArrayList();
        this.database.writableDb = this.database.getWritableDatabase();
        Cursor rawQuery = this.database.writableDb.rawQuery("SELECT titulo FROM livro l ORDER BY ordem ASC", null);
        if (rawQuery != null && rawQuery.moveToFirst()) {
            do {
                // getColumnIndex returns -1 when the column is missing, so Math.max falls back to
                // column 0, the only column selected.
                arrayList.add(rawQuery.getString(Math.max(rawQuery.getColumnIndex("titulo"), 0)));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        this.bookTitles = arrayList;
        // This closes the same helper whose writable database was opened above, and it runs only
        // after the cursor is closed.
        bibleDatabase.close();
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.text_busca_spinner, this.bookTitles);
        this.bookSpinner.setAdapter(arrayAdapter);
        this.searchRadio.setOnCheckedChangeListener(new RadioCheckListener(this));
        this.searchButton.setOnClickListener(new ButtonClickListener(4, this));
    }
}
