// Stand-in for the Kotlin runtime's null checks: d checks a value a platform call returned, e a
// parameter; each throws NullPointerException naming it when it is null.
package s6;

public final class h {
    private h() {
    }

    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " is null");
        }
    }

    public static void e(Object value, String parameter) {
        if (value == null) {
            throw new NullPointerException("parameter " + parameter + " is null");
        }
    }
}
