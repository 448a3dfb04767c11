/*
 * Keeps the suspended state of StateEmitter.emit. invokeSuspend saves what the coroutine resumed
 * with and calls emit again with this same object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.data.flow.StateEmitter;

public final class EmitResumeBravo extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final StateEmitter owner;

    public EmitResumeBravo(StateEmitter stateEmitter, Continuation continuation) {
        super(continuation);
        this.owner = stateEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so that emit can read the resumed value from this field.
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
