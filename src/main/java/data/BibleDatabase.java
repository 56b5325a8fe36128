package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's one database file. It is made on first use from the script in assets, which holds the
 * books, the verses and an empty favorito table.
 */
public class BibleDatabase extends SQLiteOpenHelper {
    public final Context context;
    public SQLiteDatabase writableDb;
    /**
     * Shared by the subclasses' queries. It must name a column of whatever each query selects
     * from: livro here, the favorito join in FavoritesDatabase.
     */
    public String orderBy = "ordem ASC";

    public BibleDatabase(Context context) {
        // Version 1 with an empty onUpgrade: the file made on first use is kept as it is.
        super(context, "biblia.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream script = context.getAssets().open("biblia.sql")) {
            // Each statement of the script ends with ";" at the end of a line.
            for (String statement : new String(script.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\n")) {
                // Blank pieces, such as the one after the last newline, are skipped rather than
                // run.
                if (!statement.isBlank()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable script fails the open instead of leaving an empty database.
            throw new IllegalStateException("biblia.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Book> getBooks() {
        ArrayList<Book> books = new ArrayList<>();
        writableDb = getWritableDatabase();
        try (Cursor cursor = writableDb.rawQuery("SELECT _id, titulo, sigla, numeral FROM livro ORDER BY " + orderBy, null)) {
            while (cursor.moveToNext()) {
                Book book = new Book();
                book.id = cursor.getInt(0);
                book.title = cursor.getString(1);
                book.abbreviation = cursor.getString(2);
                book.number = cursor.getInt(3);
                books.add(book);
            }
        }
        return books;
    }
}
