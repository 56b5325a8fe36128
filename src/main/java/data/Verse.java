package data;

/**
 * A row of versiculo with its book's title. page is the chapter's place in the whole Bible; title
 * and subtitle are the section headings shown above the verse, null when there are none.
 */
public final class Verse {
    public int bookId;
    public String bookName;
    public int chapter;
    /**
     * Counts from 1 within its chapter, which is why ItemClickListener subtracts 1 for the row.
     */
    public int number;
    public int page;
    public String text;
    public String title;
    public String subtitle;
}
