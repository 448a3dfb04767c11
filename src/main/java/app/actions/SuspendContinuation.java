/*
 * Holds the saved state of a suspended call to SuspendEvaluator.evaluate: its owner, its item
 * list, the last result and a label.
 */
package app.actions;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import suspending.SuspendEvaluator;

public final class SuspendContinuation extends ContinuationImpl {
    public RoomStatementHolder owner;
    public List items;
    public Object result;
    public int labelState;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label before evaluate is re-entered with this
        // continuation.
        this.labelState |= Integer.MIN_VALUE;
        return SuspendEvaluator.evaluate(null, null, this);
    }
}
