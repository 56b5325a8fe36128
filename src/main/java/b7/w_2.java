package b7;

/**
 * Extends Error, so catch blocks that only handle Exception never catch it.
 */
public final class w_2 extends Error {
    public w_2(String str) {
        super(str);
    }

    public w_2(String str, Throwable th) {
        super(str, th);
    }
}
