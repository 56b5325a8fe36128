package data;

/**
 * A row of favorito: highlightIndices holds the verse positions as stored, e.g. "[0, 2]", and date
 * the epoch milliseconds as text.
 */
public final class FavoriteItem {
    public int id;
    public int bookId;
    public String bookName;
    public int chapter;
    public String title;
    /**
     * The color grid position the favorite was saved with.
     */
    public int colorIndex;
    public String highlightIndices;
    public String date;
}
