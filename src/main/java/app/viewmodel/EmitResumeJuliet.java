/*
 * Continuation for StateEmitter.emit that stores the resumed result and label, then passes itself
 * back into emit.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.data.flow.StateEmitter;

public final class EmitResumeJuliet extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final StateEmitter owner;

    public EmitResumeJuliet(StateEmitter stateEmitter, Continuation continuation) {
        super(continuation);
        this.owner = stateEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        // Returns emit's own outcome, which may again be the suspension marker, leaving the
        // coroutine paused.
        return this.owner.emit(null, this);
    }
}
