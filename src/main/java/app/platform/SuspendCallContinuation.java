/*
 * Resumption frame for MarketingCloudSync. It stores the resumed value and re-enters
 * syncMarketingCloud with itself as the continuation.
 */
package app.platform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MarketingCloudSync delegate;

    public SuspendCallContinuation(MarketingCloudSync marketingCloudSync, Continuation continuation) {
        super(continuation);
        this.delegate = marketingCloudSync;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        this.label |= 0x80000000;
        // Setting the sign bit of label marks this frame as being resumed. The sync is re-entered
        // with 0 as its first argument.
        return this.delegate.syncMarketingCloud(0, this);
    }
}
