package app.prefs;

import k6.c_2;

/**
 * Continuation for PrefsFlow.load that holds the result and label needed to continue it.
 */
public final class ResumingContinuation extends c_2 {
    public PrefsFlow L$0;
    public Object result;
    public int label;
    public final PrefsFlow this$0;

    public ResumingContinuation(PrefsFlow prefsFlow, c_2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = prefsFlow;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Flag the call as a resumption before re-entering the suspended method.
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with this object so it continues from the stored label.
        return this.this$0.load(null, this);
    }
}
