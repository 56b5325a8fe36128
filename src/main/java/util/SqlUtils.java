package util;

/**
 * Joins the pieces of the app's SQL text.
 */
public final class SqlUtils {

    public static String withCondition(String condition, String more) {
        // Plain concatenation with no space added, so the caller supplies it, e.g. "a = 1" and "
        // AND b = 2".
        return condition + more;
    }

    /**
     * "f.id_livro = ", 1, " AND f.capitulo = ", 2 give "f.id_livro = 1 AND f.capitulo = 2".
     */
    public static String buildWhereClause(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }

    /**
     * The text, then the number: 5 and "_id = " give "_id = 5".
     */
    public static String concat(int number, String text) {
        // The arguments come in the reverse order of the result.
        return text + number;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
