/*
 * Carries one removeBraraTroFromTicket call across a suspension. On resume, invokeSuspend records
 * the outcome, flags the state and calls back into the same AppUseCases with this object.
 */
package app.braratro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.usecase.AppUseCases;

import be.evvaria.meridianbet.core.usecase.model.RemoveBraraTroFromTicketValue;

/**
 * Saved state of one removeBraraTroFromTicket call; the fields keep values across a suspension.
 */
public final class RemoveBraraTroContinuation extends ContinuationImpl {
    public AppUseCases repository;
    public RemoveBraraTroFromTicketValue request;
    public Object result;
    public final AppUseCases source;
    public int stateBits;

    public RemoveBraraTroContinuation(AppUseCases useCases, ContinuationImpl continuation) {
        super(continuation);
        this.source = useCases;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of stateBits and leaves the lower bits as they were.
        this.stateBits |= Integer.MIN_VALUE;
        // Passes null as the request. Whatever the call returns goes straight back to the resumer.
        return this.source.removeBraraTroFromTicket(null, this);
    }
}
