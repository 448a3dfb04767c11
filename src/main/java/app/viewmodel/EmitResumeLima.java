/*
 * Continuation for ChainCollector.emit: the resume value lands in result, and emit is called again
 * with this object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeLima extends ContinuationImpl {
    public Object result;
    /**
     * Label of the paused emit; invokeSuspend sets its sign bit before re-entry.
     */
    public int labelState;
    public final ChainCollector owner;

    public EmitResumeLima(ChainCollector chainCollector, Continuation continuation) {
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
