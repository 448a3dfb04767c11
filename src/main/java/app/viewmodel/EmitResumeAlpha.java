/*
 * Holds the saved result and state label of a suspended ResultMappingCollector.emit call, and
 * re-enters emit with itself when the coroutine resumes.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeAlpha extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final ResultMappingCollector owner;

    public EmitResumeAlpha(ResultMappingCollector resultMappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = resultMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        // Passes null as the value, so the resumed emit relies on saved state.
        return this.owner.emit(null, this);
    }
}
