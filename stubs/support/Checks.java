// Stand-in for Play services' argument checks: checkNotNull throws on null and gives the value.
package support;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
