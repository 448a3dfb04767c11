/*
 * Sends the in-app message request through RequestSender and passes the outcome back to
 * InAppMessageManager as a success or a failure. requestInProgress lets the manager refuse
 * overlapping fetches until a response arrives. Nothing is delivered while manager is unset.
 */
package evdenor;

import app.http.FilterClickListener;

import log.Logger2;

public final class MessageFetcher extends RequestSender {
    public InAppMessageManager manager;
    public boolean requestInProgress;

    @Override
    public final void onRequestStart() {
    }

    public final void deliverResult(String str, boolean z) {
        InAppMessageManager inAppMessageManager = this.manager;
        if (inAppMessageManager != null) {
            FilterClickListener response = new FilterClickListener(5, false);
            response.data = str;
            if (z) {
                inAppMessageManager.onSuccess(response);
            } else {
                inAppMessageManager.onFailure(response);
            }
        }
    }

    @Override
    public final void deliverResponse(FilterClickListener response) {
        // Cleared first, so a new fetch may start whatever the status. Only 200 and 202 count as
        // success, and failures pass null data.
        this.requestInProgress = false;
        int i = response.position;
        if (i != 200 && i != 202) {
            Logger2.log(2, "PIOIAMReqM oF " + (String) response.data);
            deliverResult(null, false);
        } else {
            Logger2.log(3, "PIOIAMReqM oS IAM Received Successfully");
            deliverResult((String) response.data, true);
        }
    }
}
