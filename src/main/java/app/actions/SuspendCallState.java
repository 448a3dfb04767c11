/*
 * Holds a suspended call's holder, list, result and label between resumptions. invokeSuspend
 * stores the resumed value, sets the label's sign bit and re-enters BundleUtils.process with this
 * state.
 */
package app.actions;

import coroutines.Continuation2;
import utils.BundleUtils;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class SuspendCallState extends Continuation2 {
    public DatabaseDaoHolder holder;
    public List list;
    public Object result;
    public int label;

    public SuspendCallState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BundleUtils.process(null, null, this);
    }
}
