package app.prefs;

import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

/**
 * Loads preferences off the caller's thread and gives a PrefsSnapshot of them with this flow's
 * keys. load suspends while the preferences are produced and is re-entered, through its
 * ResumingContinuation, when they are ready.
 */
public final class PrefsFlow {
    public final Set keys;
    public final Executor executor;

    public PrefsFlow(Set keys, Executor executor) {
        this.keys = keys;
        this.executor = executor;
    }

    /**
     * First call: producer (a Function0 giving SharedPreferences, such as a kind 0
     * PreferencesProvider) runs on the executor and COROUTINE_SUSPENDED is returned; the snapshot
     * then goes to continuation. Re-entered with the continuation flagged as resuming: gives the
     * snapshot of the result.
     */
    public Object load(Object producer, Continuation continuation) {
        ResumingContinuation resuming;
        // The high bit of label marks a re-entry. Clearing it leaves the step reached, 0 or 1.
        if (continuation instanceof ResumingContinuation
                && (((ResumingContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            resuming = (ResumingContinuation) continuation;
            resuming.label -= Integer.MIN_VALUE;
        } else {
            // A fresh continuation wraps the caller's and starts at label 0.
            resuming = new ResumingContinuation(this, continuation);
        }
        if (resuming.label == 0) {
            // Saved so the re-entered call reads keys from this flow.
            resuming.L$0 = this;
            resuming.label = 1;
            Function0 source = (Function0) producer;
            ResumingContinuation next = resuming;
            // The producer runs on the executor, and its result resumes the continuation.
            executor.execute(() -> next.resumeWith(source.invoke()));
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        // Reached only on re-entry, when result holds what the producer returned.
        return new PrefsSnapshot((SharedPreferences) resuming.result, resuming.L$0.keys);
    }
}
