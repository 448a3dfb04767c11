/*
 * Keeps the resume value and label for a suspended ValueCollector.emit, and calls emit again with
 * itself on resume.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeDelta extends ContinuationImpl {
    public Object result;
    /**
     * State label of the suspended emit; its sign bit marks a pending resume.
     */
    public int labelState;
    public final ValueCollector owner;

    public EmitResumeDelta(ValueCollector valueCollector, Continuation continuation) {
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
