package evdenor;

import app.http.FilterClickListener;

import android.text.TextUtils;

import log.Logger2;

import java.util.HashMap;

/**
 * The push SDK's small request senders, by kind: 0 the badge count (results to callbackTarget),
 * 1 the in-app messages' form-link content (results to instance), 2 the delivery confirmations
 * (results to callbackTarget, a ResponseListener; the ticket "apiVersion|payload" comes back as
 * the response's ticket so a failed one can be queued again).
 */
public final class ResponseHandler extends RequestSender {
    public final int kind;
    public InAppMessageManager instance;
    public Object callbackTarget;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onRequestStart() {
    }

    /** Posts the delivery confirmation payload (JSON) to the receipt-confirmation URL. */
    public final void confirmDelivery(String apiVersion, String payload) {
        String url = EvdeNorConfig.INSTANCE.getUrlForRequest(12);
        Logger2.v(2, "PIONCM cD url: " + url + ", apiVersion: " + apiVersion);
        HashMap hashMap = new HashMap();
        hashMap.put("httpRequestUrl", url);
        hashMap.put("httpRequestType", "POST");
        hashMap.put("httpRequestContentType", "application/json");
        hashMap.put("httpRequestHeaderAccept", "application/json");
        hashMap.put("payload", payload);
        hashMap.put("httpRequestExtraData", apiVersion + "|" + payload);
        sendRequest(hashMap);
    }

    /**
     * Keeps the fetched form-link (HTML) content of an in-app message under its event type, next
     * to the entries fetchHtmlContent stored for it. A failure is only logged.
     */
    public final void handleFormLinkResponse(String content, String eventType, boolean success) {
        if (!success || TextUtils.isEmpty(content) || TextUtils.isEmpty(eventType)) {
            Logger2.log(3, "[PIOInApp] Fetch HTML content failed for event: " + eventType);
            return;
        }
        Logger2.log(3, "[PIOInApp] HTML content received for event: " + eventType);
        if (instance != null) {
            instance.storage.putString(eventType + "_htmlcontent", content);
        }
    }

    @Override
    public final void deliverResponse(FilterClickListener response) {
        int status = response.position;
        boolean success = status == 200 || status == 202;
        Logger2.v(2, "PIORespH dR kind " + kind + ", status: " + status);
        if (kind == 1) {
            handleFormLinkResponse((String) response.data, (String) response.ticket, success);
        } else if (callbackTarget instanceof ResponseListener) {
            ResponseListener listener = (ResponseListener) callbackTarget;
            if (success) {
                listener.onSuccess(response);
            } else {
                listener.onFailure(response);
            }
        }
    }
}
