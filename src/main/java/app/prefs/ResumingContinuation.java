/*
 * Resume frame for the suspending PrefsFlow.load call. It keeps the resumed result, the state
 * label and a slot for the flow, then calls load again with itself so execution continues where it
 * stopped.
 */
package app.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumingContinuation extends ContinuationImpl {
    public PrefsFlow L$0;
    public Object result;
    public int label;
    public final PrefsFlow this$0;

    public ResumingContinuation(PrefsFlow prefsFlow, Continuation continuationImpl) {
        super(continuationImpl);
        this.this$0 = prefsFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption before re-entering the suspended method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
