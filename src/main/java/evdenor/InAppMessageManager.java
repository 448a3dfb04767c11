/*
 * Fetches in-app messages from a server and prepares their content. An app-open engagement calls
 * fetchMessages, which removes stored messages past their expiry, applies a throttle based on
 * stored times and sends a GET through MessageFetcher. The fetcher reports back through onSuccess
 * or onFailure. onSuccess records the fetch time and passes the JSON to parseMessages, which saves
 * the server's next request time and builds InAppMessage objects. For each message,
 * fetchHtmlContent takes a url parameter from the action URI, stores the message's timestamps
 * under its event type, and asks the form loader to fetch that page.
 */
package evdenor;

import app.http.FilterClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import util.AccessSettings;

import app.analytics.AppHelper;
import app.errors2.ExceptionFormatter;
import log.Logger2;
import codes.ResultCode;
import stored.StoredEvent;
import app.tasks.RetryRunnable;
import text.TextJoiner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InAppMessageManager implements ResponseListener, EngagementListener {
    /**
     * Shared manager, assigned by the first getInstance call and returned by every later call.
     */
    public static InAppMessageManager INSTANCE;
    /**
     * Preference wrapper: primary is read as SharedPreferences and secondary is used as its
     * Editor. It holds inAppFetchEnabled, iam_modifiedSince and iam_next_req_time.
     */
    public AppHelper storage;
    public MessageFetcher fetcher;
    /**
     * Loads form link pages for messages; getInstance points its instance field back at this
     * manager.
     */
    public ResponseHandler formLoader;
    public Context context;
    /**
     * Starts at zero; onFailure compares it against 5 to bound retries after a 429 status.
     */
    public AtomicInteger retryCount;
    public Handler mainHandler;

    /**
     * Only the first call's context is kept; later calls return the same manager whatever context
     * they pass. The fetcher and the form loader each get a back-reference to the manager before
     * it is published, so their responses can reach it. Registering with ComponentRegistry lets
     * onEngagement receive app-open events.
     */
    public static InAppMessageManager getInstance(Context context2) {
        if (INSTANCE == null) {
            InAppMessageManager manager = new InAppMessageManager();
            manager.context = context2;
            manager.storage = new AppHelper(context2, 8);
            (manager.retryCount = new AtomicInteger()).set(0);
            new AtomicInteger().set(0);
            manager.mainHandler = new Handler(Looper.getMainLooper());
            MessageFetcher messageFetcher = new MessageFetcher();
            manager.fetcher = messageFetcher;
            messageFetcher.init(context2);
            messageFetcher.manager = manager;
            ResponseHandler responseHandler = new ResponseHandler(1);
            manager.formLoader = responseHandler;
            responseHandler.init(context2);
            responseHandler.instance = manager;
            ComponentRegistry.instance.addListener(manager);
            INSTANCE = manager;
        }
        return INSTANCE;
    }

    // Replaces the URI scheme with "pio-<prefix>" when the mapped scheme has the form "<prefix>_<suffix>"
    public static String rewriteScheme(String str) {
        try {
            Uri parse = Uri.parse(str);
            String scheme = parse.getScheme();
            String mappedScheme = AccessSettings.lookupScheme(scheme);
            // Only a mapped scheme that splits into exactly two parts is used. For example,
            // "abc_def" gives the scheme "pio-abc". "a_b_c" splits into three parts and keeps the
            // original scheme. "_def" has an empty first part, and "abc_" splits into one part, so
            // both keep the original scheme too.
            if (!TextUtils.isEmpty(mappedScheme) && mappedScheme.contains("_")) {
                String[] split = mappedScheme.split("_");
                String str2 = split.length == 2 ? split[0] : null;
                if (!TextUtils.isEmpty(str2)) {
                    scheme = "pio-" + str2;
                }
            }
            // Only the scheme changes; buildUpon carries over the host, path and query.
            return parse.buildUpon().scheme(scheme).build().toString();
        } catch (Exception e) {
            Logger2.log(2, ExceptionFormatter.appendErrorMessage(e, new StringBuilder("PIOIAMM pAUS Invalid uri: ")));
            return str;
        }
    }

    @Override
    public final void onSuccess(FilterClickListener response) {
        Logger2.log(3, "PIOIAMM oS JsonResponse for IAM Fetch :: " + (String) response.data);
        try {
            // The JSONObject is built only to validate the text. Malformed JSON throws here, so
            // neither the modified-since stamp nor parseMessages runs.
            new JSONObject((String) response.data);
            String now = AccessSettings.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            // The success time becomes the next request's modifiedSince parameter. It is also the
            // base for the 24-hour check in fetchMessages.
            this.storage.putString("iam_modifiedSince", now);
            Logger2.log(3, "[PIOInApp] Response received for fetching InApp messages. Response: " + (String) response.data);
            parseMessages((String) response.data);
        } catch (JSONException e) {
            Logger2.log(2, e.getMessage());
        }
    }

    @Override
    public final void onFailure(FilterClickListener response) {
        Logger2.log(2, "PIOIAMM oF Error while getting messages");
        Object[] objArr = new Object[1];
        Object[] objArr2 = new Object[1];
        String reason = (String) response.data;
        objArr2[0] = android.support.v4.media.session.a_2.o("PIOIAMM oF Reason: ", reason);
        Logger2.log(2, objArr2);
        objArr[0] = "[PIOInApp] Fetch InApp messages failed. Error: " + reason;
        Logger2.log(3, objArr);
        // Only HTTP 429 leads to a retry, and only while retryCount is 5 or less; the
        // RetryRunnable runs on a new thread. Every other failure ends after logging.
        if (response.position == 429 && this.retryCount.get() <= 5) {
            new Thread(new RetryRunnable(this, 22)).start();
        }
    }

    /**
     * Sends a GET for a form link page with the event type attached as extra data; an empty link
     * only logs. The request is built and sent while holding the form loader's lock, so only one
     * caller at a time works inside that block.
     */
    public final void fetchFormLink(String str, String str2) {
        Logger2.log(2, android.support.v4.media.session.a_2.o("PIOIAMM fFLIAM formLinkUrl :", str));
        if (!TextUtils.isEmpty(str)) {
            ResponseHandler responseHandler = this.formLoader;
            synchronized (responseHandler) {
                if (!TextUtils.isEmpty(str)) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("httpRequestUrl", str);
                    hashMap.put("httpRequestType", "GET");
                    hashMap.put("httpRequestExtraData", str2);
                    responseHandler.sendRequest(hashMap);
                } else {
                    responseHandler.handleFormLinkResponse((String) null, str2, false);
                }
            }
            return;
        }
        Logger2.log(3, "[PIOInApp] Formlink URL not available to fetch the content.");
    }

    @Override
    public final void onEngagement(EngagementInfo engagementInfo) {
        char c;
        Logger2.log(2, "PIOIAMM oET " + engagementInfo);
        // Only the three app-open engagement ids start a fetch, and only when the config reports
        // it is configured. Any other id, or an unconfigured state, does nothing.
        if (EvdeNorConfig.INSTANCE.isConfigured()) {
            String str = engagementInfo.engagementId;
            // A null engagementId throws NullPointerException here, before the switch.
            str.getClass();
            switch (str) {
                case "$DeepLinkAppOpen":
                    c = 0;
                    break;
                case "$ExplicitAppOpen":
                    c = 1;
                    break;
                case "$PushAppOpen":
                    c = 2;
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                case 1:
                case 2:
                    fetchMessages();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Works in this order: fetch-enabled check (default true), purge of expired stored messages,
     * throttle check, in-progress check, URL build, then the request. The purge runs on every call
     * while fetching is enabled, even when the throttle then skips the request.
     */
    public final void fetchMessages() {
        if (((SharedPreferences) this.storage.primary).getBoolean("inAppFetchEnabled", true)) {
            Logger2.log(2, "PIOIAMM pEIAM Purging any expired messages ::");
            EventTracker instance = EventTracker.getInstance(this.context);
            instance.getClass();
            Logger2.log(2, "PIOLEP rAEE ");
            // Stored messages are removed once their expiry time has passed; unparsable dates are kept
            for (String str : ((SharedPreferences) instance.persistence.primary).getAll().keySet()) {
                // Only keys that carry all three markers count as stored messages. The message id
                // is the key with "_startts" removed.
                if (str.contains("_startts") && str.contains("_endts") && str.contains("_actionuri")) {
                    String replace = str.replace("_startts", "");
                    StoredEvent eventData = instance.getEventData(replace);
                    // An id with no stored data is skipped without removal.
                    if (eventData != null) {
                        try {
                            Date startDate = AccessSettings.parseDate(eventData.startTs);
                            Date expiryDate = AccessSettings.parseDate(eventData.expiryTs);
                            Date date = new Date(System.currentTimeMillis());
                            Object[] objArr2 = {"PIOLEP startTS: " + startDate + ", expiryTS: " + expiryDate + ", currenTime: " + date};
                            Logger2.log(2, objArr2);
                            // A message is kept while now is before its expiry; once now equals or
                            // passes the expiry, control falls through to removeEventData.
                            // Example: with expiry 10:00, a check at 09:59 keeps it and one at
                            // 10:00 removes it. startDate is only logged.
                            if (date.getTime() < expiryDate.getTime()) {
                                continue;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            continue;
                        }
                        instance.removeEventData(replace);
                    }
                }
            }
            Object[] objArr3 = new Object[1];
            Object[] objArr4 = new Object[1];
            Date modifiedSince = getModifiedSince();
            Date date2 = new Date();
            objArr4[0] = "PIOIAMM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + date2;
            objArr3[0] = TextJoiner.logAndBuild(2, objArr4, "PIOIAMM iTFF nextRequestTS: ").append(getNextRequestTime())
                    .append(" | currentDT: ").append(date2).toString();
            Logger2.log(2, objArr3);
            // If more than 24 hours have passed since the last successful fetch, the stored
            // next-request time is cleared and the fetch goes ahead. Example: a success 25 hours
            // ago clears it; a success 3 hours ago means the next-request time is still checked.
            if (AccessSettings.timeBetween(modifiedSince, date2, TimeUnit.HOURS) > 24L) {
                this.storage.putString("iam_next_req_time", null);
            } else {
                Date nextRequestTime = getNextRequestTime();
                // The fetch is skipped while the next-request time is now or later; a missing or
                // unparsable time lets it proceed. Example: with next time 12:00, a call at 11:30
                // skips and a call at 12:01 fetches.
                if (nextRequestTime != null && nextRequestTime.compareTo(date2) >= 0) {
                    Logger2.log(2, "PIOIAMM fIAM Skipping fetch...");
                    Logger2.log(3, "[PIOInApp] Not fetching In-App messages. Error: Next-fetch time is not reached.");
                    return;
                }
            }
            Logger2.log(2, "PIOIAMM fIAM fetching messages ");
            Logger2.log(3, "[PIOInApp] Fetch InApp messages initiated.");
            MessageFetcher messageFetcher = this.fetcher;
            // Only one fetch runs at a time. The flag is set just before sending and cleared by
            // MessageFetcher.deliverResponse, so a call in between returns here.
            if (messageFetcher.requestInProgress) {
                Logger2.log(2, "PIOIAMMReqM fIAMM Request already in progress... ignoring the new request");
                Logger2.log(3, "[PIOInApp] Not fetching In-App messages. Error: Previous request is in progress.");
                return;
            }
            EvdeNorConfig config = EvdeNorConfig.INSTANCE;
            Context context2 = messageFetcher.context;
            // getUrlForRequest(9) supplies the base URL. An empty result leaves requestUrl null,
            // which leads to the failure path below.
            String urlForRequest = config.getUrlForRequest(9);
            String requestUrl;
            if (TextUtils.isEmpty(urlForRequest)) {
                Logger2.log(3, "[PIOInApp] Unable to create URL for InApp message");
                requestUrl = null;
            } else {
                StringBuilder sb4 = TextJoiner.newBuilder(urlForRequest);
                if (ResultCode.isEqual(9, 9)) {
                    PushManager pushManager = PushManager.INSTANCE;
                    pushManager.init(context2);
                    sb4.append("?");
                    sb4.append("deviceId=" + pushManager.getDeviceId());
                    // modifiedSince is read again through the singleton. When present, it is
                    // formatted in UTC and URL-encoded, so ':' and '+' in the timestamp become %3A
                    // and %2B.
                    Date modifiedSince2 = getInstance(context2).getModifiedSince();
                    if (modifiedSince2 != null) {
                        String formatted = AccessSettings.formatDate(modifiedSince2, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", TimeZone.getTimeZone("UTC"));
                        try {
                            sb4.append("&modifiedSince=" + URLEncoder.encode(formatted, "UTF-8"));
                        } catch (UnsupportedEncodingException e2) {
                            Logger2.log(3, "PIOConfM cIAMCU " + e2.getMessage());
                        }
                    }
                }
                Logger2.log(2, "PIOConfM cIAMCU url: " + sb4.toString());
                requestUrl = sb4.toString();
            }
            Logger2.log(2, android.support.v4.media.session.a_2.o("PIOIAMReqM gRU ", requestUrl));
            Logger2.log(2, "[PIOInApp] Fetch In-App messages, URL: " + requestUrl);
            // With no URL, deliverResult reports a failure with null data, which reaches
            // onFailure. requestInProgress stays false, because it is set only after this check.
            if (TextUtils.isEmpty(requestUrl)) {
                messageFetcher.deliverResult((String) null, false);
                Logger2.log(3, "[PIOInApp] Unable to create URL for InApp message");
                return;
            }
            // Set before sending, so overlapping calls to fetchMessages return early until the
            // response clears it.
            messageFetcher.requestInProgress = true;
            HashMap hashMap = new HashMap();
            hashMap.put("httpRequestUrl", requestUrl);
            hashMap.put("httpRequestHeaderAccept", "application/json");
            hashMap.put("httpRequestType", "GET");
            messageFetcher.sendRequest(hashMap);
            return;
        }
        Logger2.log(2, "PIOIAMM fIAM In App Msgs fetch is disabled");
        Logger2.log(3, "[PIOInApp] Not making In-App messages fetch request as In-App fetch is not enabled or SDK not configured. Call `setInAppMessageFetchEnabled()` to fetch the In-App messages and `configure()` to configure the SDK with correct API Key and Account Token");
    }

    /**
     * Returns the time of the last successful fetch, as written by onSuccess. Returns null when
     * nothing is stored or the stored text does not parse.
     */
    public final Date getModifiedSince() {
        Object[] objArr = new Object[1];
        String modifiedSince = this.storage.getStringResource("iam_modifiedSince");
        objArr[0] = android.support.v4.media.session.a_2.o("PIOIAMM gMS modifiedSince: ", modifiedSince);
        Logger2.log(2, objArr);
        if (!TextUtils.isEmpty(modifiedSince)) {
            try {
                return AccessSettings.parseDate(modifiedSince);
            } catch (ParseException e) {
                Logger2.log(3, "PIOIAMM gMS " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the server's next fetch time as saved by parseMessages. Returns null when it is
     * absent or unparsable, and fetchMessages treats null as no restriction.
     */
    public final Date getNextRequestTime() {
        Object[] objArr = new Object[1];
        Object[] objArr2 = new Object[1];
        String nextRequestTime = this.storage.getStringResource("iam_next_req_time");
        objArr2[0] = android.support.v4.media.session.a_2.o("PIOIAM gNRTS nextRequestTime: ", nextRequestTime);
        objArr[0] = TextJoiner.logAndBuild(2, objArr2, "[PIOInApp] Current date: ")
                .append(AccessSettings.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
                .append(" InApp messages will be next fetched on date: ").append(nextRequestTime).toString();
        Logger2.log(2, objArr);
        if (!TextUtils.isEmpty(nextRequestTime)) {
            try {
                return AccessSettings.parseDate(nextRequestTime);
            } catch (ParseException e) {
                Logger2.log(3, "PIOIAM gNRTS " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Finds the form link in the action URI. If one is found, it records the message under its
     * event type and then requests the page. Nothing is stored or fetched for a null URI, a URI
     * that canHandleUri rejects, or a URI without a non-empty url parameter.
     */
    public final void fetchHtmlContent(InAppMessage inAppMessage) {
        Uri uri = inAppMessage.actionUri;
        String str = null;
        if (uri != null && AccessSettings.canHandleUri(this.context, uri)) {
            // A URI with no query gives an empty array, so the loop does nothing. Pairs without
            // '=' are skipped, the key matches "url" ignoring case, and the last match wins.
            // Example: the query "a=1&URL=x%20y" yields "x y".
            String[] split = uri.getEncodedQuery() == null ? new String[0] : uri.getEncodedQuery().split("&");
            try {
                for (String param : split) {
                    int indexOf = param.indexOf("=");
                    if (indexOf < 0) {
                        continue;
                    }
                    String key = param.substring(0, indexOf);
                    String value = Uri.decode(param.substring(indexOf + 1));
                    if (!TextUtils.isEmpty(key) && "url".equalsIgnoreCase(key)) {
                        str = value;
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        Logger2.log(3, android.support.v4.media.session.a_2.o("PIOIAMM pFLUFAU : ", str));
        if (!TextUtils.isEmpty(str)) {
            Logger2.log(3, android.support.v4.media.session.a_2.o("FormLink :: ", str));
            Logger2.log(3, "[PIOInApp] Fetch HTML content for InApp message, Formlink URL: " + str);
            String str5 = inAppMessage.eventType;
            HashSet hashSet = new HashSet();
            // Each value is stored behind a marker prefix: start time T is saved as "_startts"
            // followed by T. Because the set is keyed by event type, a later message with the same
            // type replaces this entry.
            hashSet.add("_startts" + inAppMessage.startTs);
            hashSet.add("_endts" + inAppMessage.expiryTs);
            hashSet.add("_actionuri" + inAppMessage.actionUri);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.storage.secondary;
            editor.putStringSet(str5, hashSet);
            // commit writes synchronously, so the entry is saved before the form request is sent.
            editor.commit();
            fetchFormLink(str, inAppMessage.eventType);
            return;
        }
        Logger2.log(3, "[PIOInApp] HTML content URL is not available for the InApp message: " + inAppMessage.toString());
    }

    /**
     * Does nothing for null input, and an empty string gives no messages. A JSON error stops
     * parsing, but messages built before the error are still processed by the loops below.
     */
    public final void parseMessages(String str) {
        new ArrayList<>();
        if (str != null) {
            Logger2.log(2, "PIOIAMM sM parseIAMMessages");
            ArrayList<InAppMessage> arrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(str)) {
                AccessSettings.logJson(str);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    String nextReqTime = AccessSettings.optString("next_req_time", jSONObject);
                    // A trailing "Z" becomes "+00:00", so "12:00:00Z" turns into "12:00:00+00:00";
                    // only the final character is replaced. An empty value is stored as well, and
                    // getNextRequestTime then returns null, which removes the throttle.
                    String normalizedNextReqTime = !TextUtils.isEmpty(nextReqTime) ? nextReqTime.replaceAll("Z$", "+00:00") : nextReqTime;
                    this.storage.putString("iam_next_req_time", normalizedNextReqTime);
                    JSONArray jSONArray = jSONObject.optJSONArray("event_actions");
                    if (jSONArray != null) {
                        // Each element gives ei at its top level; every other field comes from its
                        // nested p_event_action object.
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject optJSONObject = jSONArray.optJSONObject(i2);
                            String engagementId = AccessSettings.optString("ei", optJSONObject);
                            JSONObject optJSONObject2 = optJSONObject.optJSONObject("p_event_action");
                            String eventType = AccessSettings.optString("event_type", optJSONObject2);
                            String startTs = AccessSettings.optString("start_ts", optJSONObject2);
                            if (!TextUtils.isEmpty(startTs)) {
                                startTs = startTs.replaceAll("Z$", "+00:00");
                            }
                            String expiryTs = AccessSettings.optString("expiry_ts", optJSONObject2);
                            if (!TextUtils.isEmpty(expiryTs)) {
                                expiryTs = expiryTs.replaceAll("Z$", "+00:00");
                            }
                            String rewrittenUri = rewriteScheme(AccessSettings.optString("action_uri", optJSONObject2));
                            InAppMessage inAppMessage = new InAppMessage();
                            inAppMessage.engagementId = engagementId;
                            inAppMessage.startTs = startTs;
                            inAppMessage.expiryTs = expiryTs;
                            // actionUri stays null when rewriteScheme returns null, and
                            // fetchHtmlContent then skips that message.
                            if (rewrittenUri != null) {
                                inAppMessage.actionUri = Uri.parse(rewrittenUri);
                            }
                            inAppMessage.eventType = eventType;
                            arrayList.add(inAppMessage);
                        }
                    }
                } catch (JSONException e2) {
                    Logger2.log(3, "PIOMCM sM " + e2.getMessage());
                }
            }
            // Messages of event type $ExplicitAppOpen have their content requested first. The next
            // loop then requests content for every message in list order.
            for (InAppMessage inAppMessage2 : arrayList) {
                if (inAppMessage2.eventType.equals("$ExplicitAppOpen")) {
                    fetchHtmlContent(inAppMessage2);
                }
            }
            for (InAppMessage inAppMessage3 : arrayList) {
                fetchHtmlContent(inAppMessage3);
            }
        }
    }
}
