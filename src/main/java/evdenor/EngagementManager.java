/*
 * Tracks engagements and conversions against stored attribution ids. getInstance builds one shared
 * manager, adds the two context providers and registers it as a listener on a process-wide request
 * manager. trackEngagement merges provider params, stored ids and the caller's eid into a query
 * payload, picks a URL and method from the request type and hands the request to sessionStore. A
 * link-resolution response reaches onSuccess(String), which stores _ei_, _ri_, max-age and a
 * timestamp, then opens the returned deep or web link. storeEngagementIntent seeds the ei from an
 * incoming intent, and clearStoredValues wipes the stored ids.
 */
package evdenor;

import app.http.FilterClickListener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.AppHelper;
import app.errors2.ExceptionFormatter;
import log.Logger2;
import util.AccessSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Single shared tracker for engagement and conversion requests. It keeps the engagement ids (_ei_,
 * _ri_, _nt_, evdenor_eid) in prefs, so they outlive the process and are read back on each tracking
 * call.
 */
public final class EngagementManager implements SyncCallback, ResponseListener {
    /**
     * getInstance sets this only after every field is filled; once it is set, later calls return
     * it and ignore their context argument.
     */
    public static EngagementManager instance;
    /**
     * Holds every stored id; its preferences field is also read directly as SharedPreferences for
     * the analytics opt-in flag.
     */
    public AppHelper prefs;
    public Context context;
    /**
     * The String callbacks remove this manager from this registry's listeners, so it stops
     * listening after one link response.
     */
    public CrashRequestManager sessionRegistry;
    /**
     * Rebuilt on every trackEngagement call: cleared, then filled from providers, stored ids and
     * extras before it becomes the payload.
     */
    public HashMap<String, String> contextData;
    public CopyOnWriteArrayList<RequestParamsProvider> contextProviders;
    public CopyOnWriteArrayList<Object> pendingCallbacks;
    public HashMap<String, Object> engagementTrackers;
    public HashMap<String, Object> conversionTrackers;
    /**
     * Sends every tracking request, and has this manager among its listeners.
     */
    public CrashRequestManager sessionStore;
    public HashMap<String, Object> processedLinks;

    public static EngagementManager getInstance(Context context) {
        if (instance == null) {
            EngagementManager manager = new EngagementManager();
            manager.contextData = new HashMap<String, String>();
            manager.contextProviders = new CopyOnWriteArrayList<RequestParamsProvider>();
            manager.pendingCallbacks = new CopyOnWriteArrayList<Object>();
            manager.engagementTrackers = new HashMap<String, Object>();
            manager.conversionTrackers = new HashMap<String, Object>();
            manager.processedLinks = new HashMap<String, Object>();
            manager.context = context;
            manager.prefs = new AppHelper(context, 8);

            // The lists were just created, so both providers are added here; their params go into
            // every tracking request.
            if (manager.contextProviders.isEmpty()) {
                manager.contextProviders.add(EvdeNorConfig.INSTANCE);
                manager.contextProviders.add(PushManager.INSTANCE);
            }
            // The engagement request manager is created and initialized once per process, and
            // given a listener list so the registration below can succeed.
            if (CrashRequestManager.engagementInstance == null) {
                CrashRequestManager requestManager = new CrashRequestManager(2);
                requestManager.init(context);
                if (requestManager.listeners == null)
                    requestManager.listeners = new CopyOnWriteArrayList<>();
                CrashRequestManager.engagementInstance = requestManager;
            }
            manager.sessionStore = CrashRequestManager.engagementInstance;
            // The contains check stops this manager from being added twice; a null list is only
            // logged, and the manager stays unregistered.
            if (manager.sessionStore.listeners == null)
                Logger2.v(2, "PIOEngReqM rCL call init first");
            else if (!manager.sessionStore.listeners.contains(manager))
                manager.sessionStore.listeners.add(manager);
            manager.sessionRegistry = CrashRequestManager.getSharedInstance(context);
            instance = manager;
        }

        return instance;
    }

    /**
     * Maps a request type code to the name sent as m or conversion_type; for example 7 gives
     * "purchase", while 2 or any unlisted code gives null.
     */
    public static String getTypeName(int requestType) {
        String typeName = null;
        switch (requestType) {
            case 1:
                typeName = "launch";
                break;
            case 3:
                typeName = "iap";
                break;
            case 4:
                typeName = "premium";
                break;
            case 5:
                typeName = "social";
                break;
            case 6:
                typeName = "other";
                break;
            case 7:
                typeName = "purchase";
                break;
            case 8:
                typeName = "like";
                break;
            case 9:
                typeName = "save";
                break;
            case 10:
                typeName = "review";
                break;
            case 11:
                typeName = "view_in_ar";
                break;
            case 12:
                typeName = "more_like_this";
                break;
            case 13:
                typeName = "complete_the_look";
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * Routes on the ticket's prefix: keys starting with "conversion" end after the tracker lookup,
     * while "engagement" keys and empty or other tickets go on to the pending callback check.
     */
    @Override
    public void onSuccess(FilterClickListener req) {
        Logger2.v(2, "PIOEngM oS " + req.data);
        Logger2.v(3, "[PIOEngagement] Engagement tracked successfully.");
        String key=(String) req.ticket;
        if (!TextUtils.isEmpty(key)) {
            if (key.startsWith("engagement")) {
                // any stored entry is rejected
                if (engagementTrackers != null && engagementTrackers.remove(key) != null) {
                    throw new ClassCastException();
                }
            } else if(key.startsWith("conversion")){
                if (conversionTrackers != null && conversionTrackers.containsKey(key) && conversionTrackers.remove(key) != null) {
                    throw new ClassCastException();
                }
                return;
            }
        }
        if (pendingCallbacks != null) {
            Iterator<Object> iterator = pendingCallbacks.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw new ClassCastException();
            }
        }
    }

    @Override
    public void onFailure(FilterClickListener req) {
        Logger2.v(2, "PIOEngM oF " + (String) req.data);
        Logger2.v(3, "[PIOEngagement] Engagement tracking failed. Error: " + (String) req.data);
        String key=(String) req.ticket;
        if (!TextUtils.isEmpty(key)) {
            if (key.startsWith("engagement")) {
                // any stored entry is rejected
                if (engagementTrackers != null && engagementTrackers.remove(key) != null) {
                    throw new ClassCastException();
                }
            } else if(key.startsWith("conversion")){
                if (conversionTrackers != null && conversionTrackers.containsKey(key) && conversionTrackers.remove(key) != null) {
                    throw new ClassCastException();
                }
                return;
            }
        }
        if (pendingCallbacks != null) {
            Iterator<Object> iterator = pendingCallbacks.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw new ClassCastException();
            }
        }
    }

    @Override
    public void onFailure(String response) {
        Logger2.v(2, "PIOEngM RsysLinkReq oF " + response);
        if(sessionRegistry!=null) {
            if (sessionRegistry.listeners != null)
                sessionRegistry.listeners.remove(this);
        }
    }

    @Override
    public void onSuccess(String response) {
        Logger2.v(2, "PIOEngM RsysLinkReq oS " + response);
        if(sessionRegistry!=null) {
            if (sessionRegistry.listeners != null)
                sessionRegistry.listeners.remove(this);
        }
        // An empty response stores and opens nothing; a JSON or storage error is caught below and
        // only logged.
        if(!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                String ei, ri, dLink, wLink;
                ei = AccessSettings.optString("_ei_", jsonResponse);
                ri = AccessSettings.optString("_ri_", jsonResponse);
                Logger2.v(2, "PIOEngM oS ri: " + ri + ", ei: " + ei + ", nt: " + prefs.getStringResource("_nt_"));
                // max-age is saved on every parsed response, as -1 when the key is absent.
                long maxAgeSeconds = jsonResponse.optLong("max-age", -1L);
                prefs.putLong("max-age", maxAgeSeconds);
                Logger2.v(2, "PIOEngM oS Max-age :" + maxAgeSeconds);
                //Store values only if they are not empty
                if (!TextUtils.isEmpty(ei) && !TextUtils.isEmpty(ri)) {
                    Logger2.v(2, "PIOEngM oS res1: " + prefs.putString("_ei_", ei) + ", res2: " + prefs.putString("_ri_", ri));
                    // A fresh _ei_/_ri_ pair replaces the intent-seeded _nt_, and _ets_ records
                    // when the pair was stored; if either id is empty, the older values stay.
                    prefs.putString("_nt_", null);
                    String ts = AccessSettings.formatNow("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
                    prefs.putString("_ets_", ts);
                    Logger2.v(2, "PIOEngM oS TimeStamp : " + prefs.getStringResource("_ets_"));
                }
                // Links are read even when the ids were not stored, so a response without ids can
                // still open a link.
                dLink = AccessSettings.optString("mobileDeepLinkUrl", jsonResponse);
                wLink = AccessSettings.optString("webLinkUrl", jsonResponse);
                Logger2.v(2, "PIOEngM oS Deeplink: " + dLink + ", Weblink: " + wLink);
                if(!TextUtils.isEmpty(ei)) {
                    // any stored entry is rejected
                    if (processedLinks.get(ei) != null) {
                        throw new ClassCastException();
                    }
                    openUri(dLink,wLink);
                } else
                    openUri(dLink,wLink);
            } catch (Exception ex) {
                Logger2.v(2, "PIOEngM oS error parsing E2A JSON");
                Logger2.v(2, ExceptionFormatter.appendErrorMessage(ex, new StringBuilder("PIOEngM oS ")));
            }
        }
    }

    /**
     * Both getters read prefs on every call, so they see the latest values written by
     * onSuccess(String) and lose them after clearStoredValues.
     */
    public String getRequestId() {
        Logger2.v(2, "PIOEngM gERI _ri_: " + prefs.getStringResource("_ri_"));
        return prefs.getStringResource("_ri_");
    }

    public String getEngagementId() {
        Logger2.v(2, "PIOEngM gEEI _ei_: " + prefs.getStringResource("_ei_"));
        return prefs.getStringResource("_ei_");
    }

    /**
     * Type 1 is an engagement sent as request type 3. Any other type is a conversion: attributed
     * (request type 6) when both _ri_ and _ei_ are stored, and unattributed (7) otherwise. For
     * example, type 7 with both ids stored becomes request type 6 with conversion_type "purchase".
     */
    public void trackEngagement(int type, String eid) {
        boolean isConversion = false;
        int requestType;
        String payload = null;
        Iterator<RequestParamsProvider> providerIterator = contextProviders.iterator();
        // On the engagement path contextData is only cleared, not created, so it depends on
        // getInstance having set it.
        if (type == 1) {
            if(contextData != null)
                contextData.clear();
            Logger2.v(2, "PIOEngM pED dumping contexts..");
            //Dump all params that shall go into context params
            while (providerIterator.hasNext()) {
                HashMap<String, String> params = providerIterator.next().getRequestParams(3);
                if (params != null) {
                    AccessSettings.removeEmptyValues(params);
                    contextData.putAll(params);
                }
            }
            Logger2.v(2, "PIOEngM pED " + prefs.getStringResource("bi") + prefs.getStringResource("ci"));
            contextData.put("bi", prefs.getStringResource("bi"));
            contextData.put("ci", prefs.getStringResource("ci"));
            // bi and ci are consumed: they go into this request and are then cleared in prefs, so
            // each stored value is sent with at most one engagement.
            prefs.putString("bi", null);
            prefs.putString("ci", null);
            requestType = 3;
        } else {
            isConversion = !TextUtils.isEmpty(getRequestId()) && !TextUtils.isEmpty(getEngagementId());
            requestType = isConversion ? 6 : 7;
            Logger2.v(2, "PIOEngM pCD");
            if (contextData == null)
                contextData = new HashMap<String, String>();
            else
                contextData.clear();
            Logger2.v(2, "PIOEngM pCD dumping contexts..");
            //Dump all params that shall go into context params
            while (providerIterator.hasNext()) {
                HashMap<String, String> params = providerIterator.next().getRequestParams(7);
                if (params != null) {
                    AccessSettings.removeEmptyValues(params);//Remove any null or "" value in the params
                    contextData.putAll(params);
                }
            }

            // Only attributed conversions carry the type and stored ids in contextData;
            // unattributed ones get the type as m below.
            String convType=getTypeName(type);
            if (isConversion) {
                contextData.put("conversion_type",convType);
                contextData.put("_ri_", getRequestId());
                contextData.put("_ei_", getEngagementId());
                contextData.put("_nt_", prefs.getStringResource("_nt_"));
            }
            AccessSettings.removeEmptyValues(contextData);//Removing null values from contextParams
        }
        HashMap<String, String> extra = new HashMap<String, String>();
        //An eid passed in takes priority over the stored one
        if (TextUtils.isEmpty(eid))
            eid = prefs.getStringResource("evdenor_eid");
        // Sending needs the analytics opt-in or at least one id: the eid, the stored _ri_ or the
        // stored _ei_. For example, with no opt-in, no eid and no stored ids, payload stays null
        // and the method returns after logging.
        boolean optedIn;
        SharedPreferences settings=(SharedPreferences) prefs.preferences;
        optedIn=settings.getBoolean("analytics", false);
        if(!optedIn&&TextUtils.isEmpty(eid)&&TextUtils.isEmpty(getRequestId())&&TextUtils.isEmpty(getEngagementId())) {
            Logger2.v(2, "PIOEngM bE " + (isConversion ? "conversion" : "engagement") + "not reported. '_ei_/_ri_/ei' missing");
            Logger2.v(3, "[PIOEngagement] Engagement tracking failed. Error: Engagement ID not available to report the conversion.");
        }else {
            // Attributed conversions already carry their ids in contextData, so only the other
            // requests add ei (when known) and the type name as m.
            if (!isConversion) {
                if (!TextUtils.isEmpty(eid)) {
                    extra.put("ei", eid);
                }
                if(type== 6&&!TextUtils.isEmpty(null))
                    extra.put("m", null);
                else
                    extra.put("m", getTypeName(type));
            }

            if (contextData != null)
                contextData.putAll(extra);

            payload = AccessSettings.buildQuery(contextData, isConversion);

        }
        Logger2.v(2, "PIOEngM tE extra: " + payload);
        // An empty payload, whether from the gate above or from the builder, ends the call without
        // sending.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        HashMap<String, String> request = new HashMap<String, String>();
        request.put("payload", payload);

        Logger2.v(3, "[PIOEngagement] Tracking engagement with type: " + getTypeName(type));

        // The URL comes from the config for each request type; the default shape is a form-encoded
        // POST with the payload as the body.
        String url = EvdeNorConfig.INSTANCE.getUrlForRequest(requestType);
        request.put("httpRequestContentType", "application/x-www-form-urlencoded");
        request.put("httpRequestType", "POST");
        String params;
        // Attributed conversions move the payload into the query string and switch to GET, so the
        // request carries no body.
        if (requestType == 6) {
            params = request.get("payload");
            url = url + "?" + params;
            request.remove("payload");
            request.put("httpRequestType", "GET");
        } else if (requestType == 16) {
            params = request.remove("payload");
            url = url + "?" + params;
            request.remove("httpRequestContentType");
        } else {
            params = request.get("payload");
        }
        request.put("httpRequestUrl", url);
        Logger2.v(3, "[PIOEngagement] Engagement tracking URL: " + url + ", parameters: " + params);
        sessionStore.sendRequest(request);
    }

    /**
     * Prefers the deep link over the web link. A deep link is restricted to this app's own
     * package, and if no activity handles it, the web link is tried once with no package
     * restriction.
     */
    public void openUri(String dLink, String wLink) {
        String uri = null;
        if (!TextUtils.isEmpty(dLink))
            uri = dLink;
        else if (!TextUtils.isEmpty(wLink))
            uri = wLink;

        try {
            //Build intent
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!TextUtils.isEmpty(dLink))
                intent.setPackage(context.getPackageName());
            // Starting an activity from a context that is not an activity requires NEW_TASK;
            // SINGLE_TOP with CLEAR_TOP reuses a running target activity instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(8192);
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.v(2, "Incorrect URI: " + uri);
            Logger2.v(2, "PIOEngM oU " + e.getMessage());
            //Fall back to the web link if the deep link cannot be opened.
            if (!TextUtils.isEmpty(dLink) && !TextUtils.isEmpty(wLink)) {
                Logger2.v(2, "PIOEngM oU attempting to open " + wLink);
                // The retry passes a null deep link, so it cannot recurse again, because this
                // fallback needs both links to be set.
                openUri(null,wLink);
            }
        }catch (Exception ex) {
            Logger2.v(2, ExceptionFormatter.appendErrorMessage(ex, new StringBuilder("PIOEngM oU ")));
        }
    }

    /**
     * Removes all six stored attribution keys; storeEngagementIntent calls this first, so a new ei
     * does not mix with ids from an earlier engagement.
     */
    public void clearStoredValues() {
        Logger2.v(2, "PIOEngM eEC Clearing values for ei, _ri_, _ei_, nt, max-age, ts");
        prefs.remove2("evdenor_eid");
        prefs.remove2("_ets_");
        prefs.remove2("max-age");
        prefs.remove2("_ei_");
        prefs.remove2("_ri_");
        prefs.remove2("_nt_");
    }

    public void storeEngagementIntent(Intent i) {
        // Only an intent carrying an ei extra changes stored state; any other intent is ignored.
        if(i!=null&&i.hasExtra("ei")) {
            clearStoredValues();
            String ei = i.getStringExtra("ei");
            if (!TextUtils.isEmpty(ei)) {
                prefs.putString("evdenor_eid", ei);
            }
            // _nt_ takes the extra even when it is empty, while evdenor_eid is written only for a
            // non-empty value.
            prefs.putString("_nt_", ei);
            // The device-time stamp uses the same format as the one written when ids arrive in
            // onSuccess(String).
            String tst = AccessSettings.formatNow("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
            prefs.putString("_ets_", tst);
            Logger2.v(2, "PIOEngM sEK Stored ei: " + ei + ", at device time: " + tst);
        }
    }
}
