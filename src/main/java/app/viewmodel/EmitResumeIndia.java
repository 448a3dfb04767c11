/*
 * Saves the resume value and label of a paused ValueCollector.emit, and calls emit again with this
 * object when the coroutine continues.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeIndia extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final ValueCollector owner;

    /**
     * The caller's continuation goes to the superclass, which resumes it once emit completes.
     */
    public EmitResumeIndia(ValueCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.owner = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
