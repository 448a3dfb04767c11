/*
 * Resumes ReportSearchListener.onSearchResult, with fields for a pending and a saved value. On
 * each resume it stores the incoming value before calling back with itself.
 */
package casino;

import continuation.Continuation2;

public final class NestedContinuation extends Continuation2 {
    public Object pendingValue;
    public Object savedValue;
    public Object result;
    public int label;
    public final ReportSearchListener owner;

    public NestedContinuation(ReportSearchListener owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The first argument on resume is always null.
        return this.owner.onSearchResult(null, this);
    }
}
