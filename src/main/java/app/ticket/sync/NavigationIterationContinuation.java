/*
 * Holds the state of TicketSyncManager.attachRegionIcons across suspensions, with fields for a
 * list, an iterator and the current NavigationItemModel. On resume it stores the value and calls
 * that routine again with the fixed repository.
 */
package app.ticket.sync;

import be.evvaria.meridianbet.core.room.model.NavigationItemModel;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigationIterationContinuation extends ContinuationImpl {

    public TicketSyncManager currentRepository;
    public List items;
    public Iterator iterator;

    public NavigationItemModel item;

    public Object result;

    public final TicketSyncManager repository;
    public int label;

    public NavigationIterationContinuation(TicketSyncManager repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // attachRegionIcons is static, so the repository is passed explicitly beside this
        // continuation.
        return TicketSyncManager.attachRegionIcons(this.repository, this);
    }
}
