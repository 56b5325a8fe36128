package ui;

import br.com.ixvivia.bibliariv.R;

/**
 * The background of a book's cell by the section of the Bible it falls in, with the same bands as
 * BooksListAdapter's colors.
 */
public final class RowBackground {
    public static final int[] BACKGROUNDS = {
        R.color.livro_fundo_1, R.color.livro_fundo_2, R.color.livro_fundo_3, R.color.livro_fundo_4, R.color.livro_fundo_5,
        R.color.livro_fundo_6, R.color.livro_fundo_7, R.color.livro_fundo_8, R.color.livro_fundo_9, R.color.livro_fundo_a
    };
    /**
     * The last position of each band, for lists longer than 66 entries and for the others.
     */
    public static final int[] LONG_LIST_BANDS = {4, 20, 27, 33, 45, 49, 50, 63, 71, 74};
    /**
     * The bands for lists of 66 entries or fewer, e.g. position 10 falls in the second band (up to
     * 16) and gets livro_fundo_2.
     */
    public static final int[] BANDS = {4, 16, 21, 26, 38, 42, 43, 56, 64, 65};

    /**
     * A position after the last band gets no background (0).
     */
    public static int backgroundFor(int size, int position) {
        // A list of exactly 66 uses BANDS.
        int[] bands = size > 66 ? LONG_LIST_BANDS : BANDS;
        for (int i = 0; i < bands.length; i++) {
            // Each bound is inclusive, e.g. position 4 is still in the first band.
            if (position <= bands[i]) {
                return BACKGROUNDS[i];
            }
        }
        return 0;
    }
}
