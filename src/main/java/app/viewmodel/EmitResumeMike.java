/*
 * Holds the label and resumed value for a suspended ChainCollector.emit and re-enters that method
 * with itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeMike extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final ChainCollector owner;

    /**
     * The caller's continuation is handed to the superclass so it can be resumed when emit
     * finishes.
     */
    public EmitResumeMike(ChainCollector chainCollector, Continuation continuation) {
        super(continuation);
        this.owner = chainCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
