/*
 * Keeps one waitForResult call alive across a suspension. On resume, invokeSuspend stores the
 * outcome, sets the sign bit of stateBits, and calls waitForResult on the same
 * ReportSearchListener with this object.
 */
package app.ticketvalue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JobContinuation extends ContinuationImpl {
    public ReportSearchListener next;
    public int pending;
    public Object result;
    public final ReportSearchListener source;
    public int stateBits;

    public JobContinuation(ReportSearchListener sourceArg, ContinuationImpl continuation) {
        super(continuation);
        this.source = sourceArg;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.source.waitForResult(this);
    }
}
