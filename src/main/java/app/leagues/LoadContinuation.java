/*
 * Resumption frame for a LeagueUseCases suspend call. It also re-enters refresh, in the same way
 * ClearContinuation does.
 */
package app.leagues;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LeagueUseCases owner;

    public LoadContinuation(LeagueUseCases leagueUseCases, Continuation continuation) {
        super(continuation);
        this.owner = leagueUseCases;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.result = arg0;
        // Setting the sign bit of label follows Kotlin's resume convention, which lets refresh
        // recognise this frame as one being resumed.
        this.label |= 0x80000000;
        return this.owner.refresh(this);
    }
}
