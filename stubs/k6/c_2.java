// Stand-in for the Kotlin runtime's continuation: a suspended call's next step (n), resumed with
// a value; when that step finishes rather than suspending again, its result resumes the
// continuation that waits for it (completion).
package k6;

public abstract class c_2 {
    /** What a step returns when it has suspended. */
    public static final Object SUSPENDED = new Object();

    public final c_2 completion;

    protected c_2(c_2 completion) {
        this.completion = completion;
    }

    /** Runs the next step with the value the call was waiting for. */
    public abstract Object n(Object result);

    public final void resume(Object value) {
        Object result = n(value);
        if (result != SUSPENDED && completion != null) {
            completion.resume(result);
        }
    }
}
