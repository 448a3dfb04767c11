/*
 * Suspension record kept while a StateEmitter's emit is paused. On resume it stores the result and
 * restarts emit with itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.data.flow.StateEmitter;

public final class EmitResumeKilo extends ContinuationImpl {
    /**
     * Holds the last resume value for emit to read.
     */
    public Object result;
    public int labelState;
    public final StateEmitter owner;

    public EmitResumeKilo(StateEmitter stateEmitter, Continuation continuation) {
        super(continuation);
        this.owner = stateEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
