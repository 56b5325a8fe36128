package b7;

public final class x0_2 extends v0_2 {
    public final z0_2 s;
    public final y0_2 t;
    public final l_2 u;
    public final Object v;

    public x0_2(z0_2 jobState, y0_2 finishingState, l_2 handle, Object obj) {
        this.s = jobState;
        this.t = finishingState;
        this.u = handle;
        this.v = obj;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void l(Throwable th) {
        l_2 handle = this.u;
        l_2 nextHandle = z0_2.K(handle);
        z0_2 jobState = this.s;
        y0_2 finishingState = this.t;
        Object obj = this.v;
        if (nextHandle != null && jobState.T(finishingState, nextHandle, obj)) {
            return;
        }
        // Closing the list with mode 2 stops new children from attaching, so the second lookup
        // sees the final set of children.
        finishingState.o.e(new g7.g_2(2), 2);
        l_2 nextHandle2 = z0_2.K(handle);
        if (nextHandle2 == null || !jobState.T(finishingState, nextHandle2, obj)) {
            // No child is left to wait for, so the job finishes with the final state built from
            // obj.
            jobState.o(jobState.x(finishingState, obj));
        }
    }
}
