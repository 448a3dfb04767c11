/*
 * Keeps the suspended state of TicketSyncManager.refreshSportsAndLeagues, with fields for a sports
 * list, an iterator, a filtered list, other items and the current SportModel. Each resume records
 * the value and re-enters refreshSportsAndLeagues with itself.
 */
package app.ticket.sync;

import be.evvaria.meridianbet.core.room.model.SportModel;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SportsIterationContinuation extends ContinuationImpl {
    public TicketSyncManager currentRepository;

    public List sports;

    public Iterator iterator;
    public List filtered;
    public List items;
    public SportModel sport;
    public Object result;

    public final TicketSyncManager repository;
    public int label;

    public SportsIterationContinuation(TicketSyncManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the step number readable in the low bits, so 3 becomes
        // -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshSportsAndLeagues(this);
    }
}
