/*
 * Resumption frame for GetLeagueDisplayName.execute. Its arg, entry and key fields keep working
 * values across a suspension.
 */
package app.leagues;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object arg;
    public Object entry;
    public String key;
    public Object value;
    public int label;
    public final GetLeagueDisplayName owner;

    public FetchContinuation(GetLeagueDisplayName getLeagueDisplayName, Continuation continuation) {
        super(continuation);
        this.owner = getLeagueDisplayName;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.value = arg0;
        // Setting the sign bit of label marks this frame as being resumed. execute is re-entered
        // with null as its first argument and this frame as the continuation.
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
