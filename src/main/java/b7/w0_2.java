package b7;

public final class w0_2 extends h {
    public final n_2 w;

    public w0_2(i6.d_2 delegate, n_2 w) {
        super(1, delegate);
        this.w = w;
    }

    /**
     * The cause is looked up in the state of the job w, not the job whose state is passed in,
     * which is only the fallback.
     */
    @Override
    public final Throwable s(z0_2 jobState) {
        n_2 key = this.w;
        Object obj = z0_2.o.get(key);
        // A finishing state may hold no root cause yet, so a null result falls through to the
        // other checks.
        if (obj instanceof y0_2) {
            Throwable cause = ((y0_2) obj).c();
            if (cause != null) {
                return cause;
            }
        }
        // A completed-exceptionally state carries its throwable directly in field a.
        if (obj instanceof p_2) {
            return ((p_2) obj).a;
        }
        // Falls back to the cancellation exception of the passed job state.
        return jobState.y();
    }

    @Override
    public final String z() {
        return "AwaitContinuation";
    }
}
