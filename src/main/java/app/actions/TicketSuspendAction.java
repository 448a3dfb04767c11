/*
 * Wraps one of three ticket operations as a one-argument function that takes the coroutine
 * continuation, so a TicketItemDao call with a fixed ticket can be passed on as a suspend block.
 * Kind 0, kind 1 and any other value each pick one of the three CasinoUtils helpers.
 */
package app.actions;

import be.evvaria.meridianbet.core.room.model.TicketModel;

import com.bumptech.glide.CasinoUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class TicketSuspendAction implements Function1 {
    public final int kind;
    public final TicketItemDao repository;
    public final TicketModel ticket;

    public TicketSuspendAction(TicketItemDao ticketDao, TicketModel ticketModel, int i10) {
        this.kind = i10;
        this.repository = ticketDao;
        this.ticket = ticketModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i10 = this.kind;
        // The argument is cast to Continuation, and anything else fails with ClassCastException.
        Continuation continuation = (Continuation) obj;
        switch (i10) {
            case 0:
                TicketItemDao ticketDao = this.repository;
                // getClass throws NullPointerException here when the repository is null, before
                // the helper runs.
                ticketDao.getClass();
                return CasinoUtils.refreshTicketBunkers(ticketDao, this.ticket, continuation);
            case 1:
                TicketItemDao ticketDao2 = this.repository;
                ticketDao2.getClass();
                return CasinoUtils.syncTicketItemIds(ticketDao2, this.ticket, continuation);
            default:
                TicketItemDao ticketDao3 = this.repository;
                ticketDao3.getClass();
                return CasinoUtils.saveTicketItems(ticketDao3, this.ticket, continuation);
        }
    }
}
