/*
 * Carries the resume value and label for a paused ValueCollector.emit, and hands control back to
 * emit once the coroutine continues.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeCharlie extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final ValueCollector owner;

    public EmitResumeCharlie(ValueCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.owner = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        // emit gets null for its value and must continue from the state saved here.
        return this.owner.emit(null, this);
    }
}
