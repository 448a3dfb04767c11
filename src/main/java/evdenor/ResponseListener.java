package evdenor;

import app.http.TicketItemBuilder;

/**
 * Request outcome callbacks. For failures, the builder's position field carries the status code.
 */
public interface ResponseListener {
    void onFailure(TicketItemBuilder ticketItemBuilder);
    void onSuccess(TicketItemBuilder ticketItemBuilder);
}
