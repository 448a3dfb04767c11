/*
 * Carries one addBraraTroToTicket call across a suspension. On resume, invokeSuspend records the
 * outcome, flags the state and calls back into the same AccountInteractor with this object.
 */
package app.braratro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.account.AccountInteractor;

import be.evvaria.meridianbet.core.usecase.model.AddBraraTroToTicketValue;

/**
 * Saved state of one addBraraTroToTicket call; the fields keep values across a suspension.
 */
public final class AddBraraTroContinuation extends ContinuationImpl {
    public AccountInteractor repository;
    public AddBraraTroToTicketValue request;
    public Object result;
    public int stateBits;
    public final AccountInteractor source;

    public AddBraraTroContinuation(AccountInteractor interactor, ContinuationImpl continuation) {
        super(continuation);
        this.source = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of stateBits and leaves the lower bits as they were.
        this.stateBits |= Integer.MIN_VALUE;
        // Passes null as the request. Whatever the call returns goes straight back to the resumer.
        return this.source.addBraraTroToTicket(null, this);
    }
}
