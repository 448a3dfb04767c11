/*
 * Keeps a paused ChainCollector.emit resumable: invokeSuspend saves the incoming value and calls
 * emit on the owner with this object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeNovember extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final ChainCollector owner;

    public EmitResumeNovember(ChainCollector chainCollector, Continuation continuation) {
        super(continuation);
        this.owner = chainCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        // The owner's emit receives null as its value and picks up from saved state.
        return this.owner.emit(null, this);
    }
}
