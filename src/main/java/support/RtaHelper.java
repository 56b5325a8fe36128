package support;

/**
 * Set by MainActivity once the rate-the-app counters are read; until then nothing is asked.
 */
public final class RtaHelper {
    public final int code;

    public RtaHelper(int code) {
        // Fixed once built, so a new state needs a new RtaHelper.
        this.code = code;
    }
}
