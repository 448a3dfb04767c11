/*
 * Callbacks for the success or failure of a finished request.
 */
package evdenor;

import app.http.FilterClickListener;

public interface ResponseListener {
    void onFailure(FilterClickListener ticketItemBuilder);
    void onSuccess(FilterClickListener ticketItemBuilder);
}
