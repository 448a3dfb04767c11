/*
 * Resumption frame for SetFavoriteLeagueUseCase.execute. The arg and entry fields keep working
 * values across a suspension.
 */
package app.leagues;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object arg;
    public Object entry;
    public Object value;
    public int label;
    public final SetFavoriteLeagueUseCase owner;

    public RefreshContinuation(SetFavoriteLeagueUseCase setFavoriteLeagueUseCase, Continuation continuation) {
        super(continuation);
        this.owner = setFavoriteLeagueUseCase;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        this.value = arg0;
        // Setting the sign bit of label marks this frame as being resumed. execute is re-entered
        // with null as its first argument.
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
