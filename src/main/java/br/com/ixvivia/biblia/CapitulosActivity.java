/*
 * Shows a grid of one book's chapter numbers, found as the distinct capitulo values of its verses
 * in ascending order, and scrolls to a starting chapter. The book id, title and chapter come from
 * the launching intent. onCreate records this class name under the back_stack preference. onResume
 * finishes the screen when another screen has since written a different name there, so a resumed
 * copy that is no longer the latest one closes itself.
 */
package br.com.ixvivia.biblia;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import br.com.ixvivia.bibliariv.R;

import callbacks.ItemClickListener;

import java.util.ArrayList;

import app.ui.BaseActivity;

import app.crashlytics.AppState;

import common.ActivityArgs;

import data.VerseDatabase;

public class CapitulosActivity extends BaseActivity {
    public String bookTitle = "";
    public Integer chapter = 0;
    public final ArrayList chapters = new ArrayList();
    public Cursor cursor;
    public GridView chapterGrid;
    public Integer bookId;
    public VerseDatabase verseDatabase;

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_capitulos);
        this.verseDatabase = new VerseDatabase(this);
        this.bookId = activityState.getId();
        ActivityArgs activityArgs = this.activityState;
        this.bookTitle = activityArgs.intent.hasExtra("titulo") ? activityArgs.extras.getString("titulo") : "";
        // Chapters count from 1; without a capitulo extra the value is 0.
        this.chapter = activityArgs.intent.hasExtra("capitulo") ? Integer.valueOf(activityArgs.extras.getInt("capitulo")) : 0;
        setTitle(this.bookTitle);
        VerseDatabase verseDatabase = this.verseDatabase;
        Integer num = this.bookId;
        verseDatabase.writableDb = verseDatabase.getWritableDatabase();
        this.cursor = verseDatabase.writableDb.rawQuery("SELECT DISTINCT(capitulo) AS capitulo FROM versiculo WHERE id_livro = '" + num + "' ORDER BY capitulo ASC", null);
        ArrayList arrayList = this.chapters;
        Cursor cursor = this.cursor;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Values are read as strings because they go straight into an ArrayAdapter as grid
                // labels.
                arrayList.add(this.cursor.getString(Math.max(this.cursor.getColumnIndex("capitulo"), 0)));
            } while (this.cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        this.verseDatabase.close();
        GridView gridView = (GridView) findViewById(R.id.grid_capitulos);
        this.chapterGrid = gridView;
        gridView.setAdapter(new ArrayAdapter(this, R.layout.text_capitulos, arrayList));
        // Grid positions start at 0, so chapter 3 selects the third cell, position 2.
        this.chapterGrid.setSelection(this.chapter.intValue() - 1);
        this.chapterGrid.setOnItemClickListener(new ItemClickListener(3, this));
        AppState appState = this.settings;
        String simpleName = getClass().getSimpleName();
        ((SharedPreferences) ((AppState) appState.target).target).edit().putString("back_stack", simpleName).apply();
        setupHelpBar();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_internas, menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppState appState = this.settings;
        if (!((SharedPreferences) ((AppState) appState.target).target).getString("back_stack", "").equals(getClass().getSimpleName())) {
            finish();
        }
    }
}
