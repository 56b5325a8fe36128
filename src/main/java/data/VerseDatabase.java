/*
 * Reads the verses that meet a caller's condition into Verse objects, each joined with its book's
 * title. They are ordered by the chapter's place in the whole Bible and then by verse number.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public final class VerseDatabase extends BibleDatabase {

    public VerseDatabase(Context context) {
        super(context);
    }

    /**
     * The verses that meet the condition on versiculo v, in reading order.
     */
    public ArrayList<Verse> queryVerses(String where) {
        ArrayList<Verse> verses = new ArrayList<>();
        writableDb = getWritableDatabase();
        try (Cursor cursor = writableDb.rawQuery("SELECT v.id_livro, l.titulo, v.capitulo, v.versiculo, v.pagina, v.texto, v.titulo, v.subtitulo"
                + " FROM versiculo v JOIN livro l ON l._id = v.id_livro WHERE " + where + " ORDER BY v.pagina, v.versiculo", null)) {
            while (cursor.moveToNext()) {
                // Each field takes the column at the same position in the SELECT list.
                Verse verse = new Verse();
                verse.bookId = cursor.getInt(0);
                verse.bookName = cursor.getString(1);
                verse.chapter = cursor.getInt(2);
                verse.number = cursor.getInt(3);
                verse.page = cursor.getInt(4);
                verse.text = cursor.getString(5);
                verse.title = cursor.getString(6);
                verse.subtitle = cursor.getString(7);
                verses.add(verse);
            }
        }
        return verses;
    }
}
