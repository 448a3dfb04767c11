/*
 * Base for components that send HTTP requests built from a parameter map and receive the results
 * through deliverResponse. init stores the context once and registers the sender with
 * ConnectivityCheck. sendRequest then checks connectivity, validates the map and builds an
 * HttpRequest with buildRequest. It submits that request as an HttpTask to the AnalyticsManager
 * executor, with a CallbackWrapper around this sender as listener. Without a connection it answers
 * at once through deliverResponse instead.
 */
package evdenor;

import app.http.FilterClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AnalyticsManager;
import app.analytics.HttpTask;
import callbacks.CallbackWrapper;
import errors.InvalidRequestException;
import http.HttpExecutor;
import http.HttpRequest;
import log.Logger2;
import util.AccessSettings;

import java.util.HashMap;
import java.util.concurrent.Callable;

public abstract class RequestSender {
    public Context context;

    /**
     * Maps the payload keys onto an HttpRequest; httpRequestUrl and httpRequestType are required.
     * GET gives method 1 and POST gives 2, case ignored, and any other type such as "put" yields
     * null, as does a missing or invalid url or a missing type. The payload, content type, accept,
     * user agent and extra data are applied only when non-empty.
     */
    public static HttpRequest buildRequest(HashMap httpRequestPayload) {
        String url = (String) httpRequestPayload.get("httpRequestUrl");

        if (TextUtils.isEmpty(url)) {
            Logger2.v(2, "PIOReqM oRFRP Request url missing");
        } else {
            HttpRequest httpRequest;

            try {
                httpRequest = new HttpRequest(url);
            } catch (InvalidRequestException e) {
                Logger2.v(2, "PIOReqM oRFRP " + e.getMessage());
                return null;
            }

            String requestType = (String) httpRequestPayload.get("httpRequestType");

            if (TextUtils.isEmpty(requestType)) {
                Logger2.v(2, "PIOReqM oRFRP Request type missing");
            } else {
                if (requestType.equalsIgnoreCase("GET")) {
                    httpRequest.method = 1;
                } else if (requestType.equalsIgnoreCase("POST")) {
                    httpRequest.method = 2;
                } else {
                    Logger2.v(2, "PIOReqM oRFRP Unknown request type: " + requestType);
                    return null;
                }

                String postData = (String) httpRequestPayload.get("payload");

                if (!TextUtils.isEmpty(postData)) {
                    if (postData == null) {
                        throw new InvalidRequestException("Invalid payload");
                    }

                    httpRequest.body = postData;
                }

                String contentType = (String) httpRequestPayload.get("httpRequestContentType");

                if (!TextUtils.isEmpty(contentType)) {
                    httpRequest.addHeader("Content-Type", contentType);
                }

                String accept = (String) httpRequestPayload.get("httpRequestHeaderAccept");

                if (!TextUtils.isEmpty(accept)) {
                    httpRequest.addHeader("Accept", accept);
                }

                String userAgent = (String) httpRequestPayload.get("httpUserAgent");

                if (!TextUtils.isEmpty(userAgent)) {
                    httpRequest.addHeader("User-Agent", userAgent);
                }

                String extra = (String) httpRequestPayload.get("httpRequestExtraData");

                if (!TextUtils.isEmpty(extra)) {
                    httpRequest.extraData = extra;
                }

                httpRequest.mode = 2;

                return httpRequest;
            }
        }

        return null;
    }

    /**
     * Only the first call takes effect, so the sender is added to the connectivity listeners once.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;

            ConnectivityCheck connectionStatus = ConnectivityCheck.instance;
            connectionStatus.context = context;
            connectionStatus.listeners.add(this);
        }
    }

    public abstract void deliverResponse(FilterClickListener ticketItemBuilder);

    public abstract void onRequestStart();

    /**
     * Synchronized, so concurrent callers submit one at a time. Missing params, a missing type or
     * url, or a request that buildRequest rejects is only logged, and no response is delivered.
     */
    public final synchronized void sendRequest(HashMap requestInfo) {
        if (ConnectivityCheck.instance.isConnected()) {
            if (requestInfo == null) {
                Logger2.v(2, "PIOReqM request params unavailable");
            } else if (!requestInfo.containsKey("httpRequestType")) {
                Logger2.v(2, "PIOReqM request type unavailable");
            } else if (!requestInfo.containsKey("httpRequestUrl")) {
                Logger2.v(2, "PIOReqM request url unavailable");
            } else {
                Logger2.v(2, "PIOReqM s Request now in progress");
                // processRequestParams runs on the map before buildRequest reads it.
                AccessSettings.processRequestParams(requestInfo);
                HttpRequest request = buildRequest(requestInfo);

                if (request != null) {
                    AnalyticsManager manager = AnalyticsManager.getInstance();
                    CallbackWrapper listener = new CallbackWrapper(this, 21);
                    HttpTask task = new HttpTask(request, listener);
                    ((HttpExecutor) manager.executor).submit((Callable) task);
                    Log.v("ORAHTTPManager", "request added to the queue.");
                }
            }
        } else {
            // Offline, the map is not checked at all. A failure response with position -1 and a
            // message is delivered straight away on the calling thread.
            FilterClickListener responseBuilder =
                    new FilterClickListener(5, false);
            responseBuilder.data = "No internet connection available";
            responseBuilder.position = -1;
            deliverResponse(responseBuilder);
        }
    }
}
