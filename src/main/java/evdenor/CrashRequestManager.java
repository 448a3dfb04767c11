/*
 * A request sender whose behaviour depends on the integer requestType fixed at construction. init
 * gives only type 0 a listener list, and deliverResponse sends each response to the listeners,
 * treating status 200 or 202 as success and any other status as failure. Type 0 and the default
 * branch call SyncCallback with the response data as a string, while types 1 and 2 pass the whole
 * response to ResponseListener. Static fields keep shared instances, and
 * CrashLogManager.getInstance creates the type-0 instance.
 */
package evdenor;

import app.http.FilterClickListener;

import android.content.Context;

import log.Logger2;

import text.TextJoiner;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashRequestManager extends RequestSender {
    public static CrashRequestManager sharedInstance;
    public static CrashRequestManager pushInstance;
    public static CrashRequestManager engagementInstance;
    public static CrashRequestManager deviceTokenInstance;
    public CopyOnWriteArrayList listeners;
    public final int requestType;

    public CrashRequestManager(int requestType) {
        super();
        this.requestType = requestType;
    }

    /**
     * Creates the type-3 instance on the first call and stores it in deviceTokenInstance; later
     * calls ignore the context. Type-3 init does not create a listener list, so its responses
     * reach listeners only if a list is assigned elsewhere.
     */
    public static CrashRequestManager getSharedInstance(Context context) {
        if (deviceTokenInstance == null) {
            CrashRequestManager manager = new CrashRequestManager(3);
            manager.init(context);
            deviceTokenInstance = manager;
        }

        return deviceTokenInstance;
    }

    private final void onCrashRequestStart() {
    }

    private final void onDeviceTokenRequestStart() {
    }

    private final void onEngagementRequestStart() {
    }

    private final void onDefaultRequestStart() {
    }

    @Override
    public void init(Context context) {
        // For type 0 the list is created only when it is absent, so calling init again on the
        // shared instance keeps the listeners already registered.
        switch (this.requestType) {
            case 0:
                super.init(context);
                // Only the crash log requests keep a listener list.
                if (this.listeners == null) {
                    this.listeners = new CopyOnWriteArrayList();
                }
                return;
            default:
                super.init(context);
                return;
        }
    }

    @Override
    public final void onRequestStart() {
        // No request type needs any preparation.
        switch (this.requestType) {
            default:
                break;
        }
    }

    @Override
    public final void deliverResponse(FilterClickListener response) {
        Iterator listener;
        int code;
        // For example, status 201 or 500 counts as a failure, because only 200 and 202 count as
        // success.
        switch (this.requestType) {
            case 0:
                if (this.listeners != null) {
                    listener = this.listeners.iterator();

                    while (listener.hasNext()) {
                        // Each listener is cast to the type its branch expects, SyncCallback for
                        // type 0 and the default branch, ResponseListener for types 1 and 2. A
                        // listener of another type throws ClassCastException.
                        SyncCallback callback = (SyncCallback) listener.next();
                        code = response.position;
                        if (code != 200 && code != 202) {
                            Logger2.v(5, "PIOCRReqM oF " + (String) response.data);
                            callback.onFailure((String) response.data);
                        } else {
                            Logger2.v(3, "PIOCRReqM oS " + (String) response.data);
                            callback.onSuccess((String) response.data);
                        }
                    }
                }
                return;
            case 1:
                // The status is read once before the loop here; the other branches read it for
                // each listener, which gives the same value.
                code = response.position;
                Logger2.v(3, "[PIODPReqm] Response received - Response: " + (String) response.data);
                if (this.listeners != null) {
                    listener = this.listeners.iterator();

                    while (listener.hasNext()) {
                        ResponseListener responseListener = (ResponseListener) listener.next();
                        if (code != 200 && code != 202) {
                            Logger2.v(3, TextJoiner.logAndStart(2, new Object[]{"PIODPReqM oF " + (String) response.data}, "[PIODPReqM] Device Token Not updated. Error: ").append((String) response.data).toString());
                            responseListener.onFailure(response);
                        } else {
                            Logger2.v(2, "PIODPReqM oS " + (String) response.data);
                            responseListener.onSuccess(response);
                        }
                    }
                }
                return;
            case 2:
                Logger2.v(3, "[PIOEngagement] Response received for engagement - Response: " + (String) response.data);
                if (this.listeners != null) {
                    listener = this.listeners.iterator();

                    while (listener.hasNext()) {
                        ResponseListener responseListener = (ResponseListener) listener.next();
                        code = response.position;
                        if (code != 200 && code != 202) {
                            Logger2.v(3, TextJoiner.logAndStart(2, new Object[]{"PIOEngReqM oF " + (String) response.data}, "[PIOEngagement] Engagement Not Reported. Error: ").append((String) response.data).toString());
                            responseListener.onFailure(response);
                        } else {
                            Logger2.v(2, "PIOEngReqM oS " + (String) response.data);
                            responseListener.onSuccess(response);
                        }
                    }
                }
                return;
            default:
                // Covers type 3 and any other value, with the same success rule as type 0 but
                // without logging.
                if (this.listeners != null) {
                    listener = this.listeners.iterator();

                    while (listener.hasNext()) {
                        SyncCallback callback = (SyncCallback) listener.next();
                        code = response.position;
                        if (code != 202 && code != 200) {
                            callback.onFailure((String) response.data);
                        } else {
                            callback.onSuccess((String) response.data);
                        }
                    }
                }
                return;
        }
    }
}
