/*
 * Tracks a suspended StateEmitter.emit; each resume saves the result, marks the label and calls
 * emit again with this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.data.flow.StateEmitter;

public final class EmitResumeOscar extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final StateEmitter owner;

    public EmitResumeOscar(StateEmitter stateEmitter, Continuation continuation) {
        super(continuation);
        this.owner = stateEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value must be stored before emit runs, since emit gets null.
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
