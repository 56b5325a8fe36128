package data;

/**
 * A row of livro: numbered books such as "1 Reis" have number 1, the others 0.
 */
public final class Book {
    public int id;
    public String title;
    public String abbreviation;
    /**
     * Boxed, but getBooks always fills it from numeral.
     */
    public Integer number;
}
