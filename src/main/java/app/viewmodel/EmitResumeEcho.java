/*
 * Continuation for ResultMappingCollector.emit that stores the value the coroutine resumes with,
 * then drives emit again through this object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitResumeEcho extends ContinuationImpl {
    /**
     * Set from invokeSuspend's argument just before emit is re-entered.
     */
    public Object result;
    public int labelState;
    public final ResultMappingCollector owner;

    public EmitResumeEcho(ResultMappingCollector resultMappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = resultMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so emit continues from its saved state
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
