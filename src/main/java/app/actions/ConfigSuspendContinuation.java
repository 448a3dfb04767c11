/*
 * Carries a suspended saveAll call from LaunchCasinoGameContinuation across resumption, holding
 * the BankConfigDaoHolder, the item list, the resumed value and a state word.
 */
package app.actions;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import casino.LaunchCasinoGameContinuation;

public final class ConfigSuspendContinuation extends ContinuationImpl {
    public BankConfigDaoHolder owner;
    public List items;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in Integer.MIN_VALUE sets the sign bit of state and keeps its lower bits. saveAll
        // is then re-entered with null holder and list arguments and this object as its
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return LaunchCasinoGameContinuation.saveAll(null, null, this);
    }

    public ConfigSuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
