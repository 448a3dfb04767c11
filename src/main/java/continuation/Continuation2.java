package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state holder of one suspend call (the name the call continuations give Kotlin's
 * ContinuationImpl): it keeps the caller's completion, and invokeSuspend re-enters the call.
 */
public abstract class Continuation2 extends ContinuationImpl {

    public Continuation2(Continuation completion) {
        super(completion);
    }
}
