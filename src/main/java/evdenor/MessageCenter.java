/*
 * Fetches inbox messages and keeps them in the local database. onEngagement starts fetchMessages
 * on app-open events. fetchMessages purges expired rows, checks the fetch schedule and submits the
 * request on the RequestHandler's executor. The handler's deliver calls back onSuccess or
 * onFailure, and a successful body goes through processResponse, which writes InboxMessage and
 * FormLink rows and tracks events. State shared across calls lives in preferences: modifiedSince
 * (time of the last good response) and next_req_time (the earliest time the server allows the next
 * fetch). getInstance must be called with a context before any other member is used.
 */
package evdenor;

import app.http.FilterClickListener;

import app.analytics.AppHelper;
import app.analytics.EventParams;
import app.analytics.Tracker;

import app.errors2.ExceptionFormatter;

import log.Logger2;

import app.tasks.RetryRunnable;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import util.AccessSettings;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageCenter implements ResponseListener, EngagementListener {
	/**
	 * Singleton built lazily by getInstance. Later calls return it and ignore their context
	 * argument.
	 */
	public static MessageCenter instance;
	public Context context;
	/**
	 * Fetch counter used by shouldThrottle; it resets when an hour has passed since lastFetchTime.
	 */
	public int fetchCount;
	public CopyOnWriteArrayList listeners;
	public Date lastFetchTime;
	public AppHelper preferences;
	public HashMap pendingFetches;
	public RequestHandler requestHandler;

	/**
	 * The handler is built with request type 0, so init gives it a cached thread pool and its
	 * responses come back through deliver. Registering with ComponentRegistry is what lets
	 * onEngagement receive app-open events.
	 */
	public static MessageCenter getInstance(Context context2) {
		if (instance == null) {
			MessageCenter messageCenter = new MessageCenter();
			messageCenter.lastFetchTime = new Date();
			messageCenter.fetchCount = 0;
			messageCenter.context = context2;
			messageCenter.preferences = new AppHelper(context2, 8);
			new AtomicInteger().set(0);
			messageCenter.requestHandler = new RequestHandler(0);
			RequestHandler requestHandler2 = messageCenter.requestHandler;
			requestHandler2.init(context2);
			requestHandler2.listener = messageCenter;
			messageCenter.pendingFetches = new HashMap();
			messageCenter.listeners = new CopyOnWriteArrayList();
			new HashMap();
			ComponentRegistry componentRegistry = ComponentRegistry.instance;
			componentRegistry.addEventListener(messageCenter);
			instance = messageCenter;
		}
		return instance;
	}

	@Override
	public final void onSuccess(FilterClickListener result) {
		Object[] parts = {"[PIOMessageCenter] Fetch MessageCenter messages succeeded."};
		String modifiedSince;
		String apiKey;
		// result.data holds the response body, and result.ticket holds the string that deliver
		// set. processResponse treats the ticket as the API key the response belongs to.
		String str = (String) result.data;
		Logger2.log(2, "PIOMCM oS");
		Logger2.log(3, parts);
		StringBuilder sb = new StringBuilder("PIOMCM oS response: ");
		sb.append(str);
		
		Logger2.log(2, sb.toString());
		try {
			// Parsing here only checks that the body is a JSON object. Non-JSON bodies go to the
			// catch branch and are not stored.
			new JSONObject(str);
			Logger2.log(2, "PIOMCM oS Message Inbox messages received successfully");
			Logger2.log(3, "[PIOMessageCenter] Response received for fetching messages, response: " + str);
			// modifiedSince is saved before processing, so any JSON body, even one later rejected
			// for a different API key, restarts the 24-hour window that fetchMessages checks.
			modifiedSince = AccessSettings.formatNow("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
			preferences.putString("modifiedSince", modifiedSince);
			apiKey = (String) result.ticket;
			processResponse(str, modifiedSince, apiKey);
		} catch (JSONException e) {
			StringBuilder sb2 = new StringBuilder("[PIOMessageCenter] Fetch rich content for inbox message succeeded.");
			
			Logger2.log(3, sb2.toString());
			String key = (String) result.ticket;
			if (pendingFetches != null && pendingFetches.size() > 0) {
				if (this.pendingFetches.get(key) == null) {
					return;
				}
				throw new ClassCastException();
			}
			return;
		}
		
	}

	// Logs the text in chunks of 1000 characters.
	public static void logLongMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			int loop = 0;
			while (loop < message.length()) {
				Object[] objArr = new Object[1];
				objArr[0] = message.substring(loop, Math.min(message.length(), loop + 1000));
				Logger2.log(2, objArr);
				loop += 1000;
			}
		}
	}

	@Override
	public final void onFailure(FilterClickListener result) {
		String str = null;
		
		Logger2.log(2, "PIOMCM oF Error while getting messages");
		String data = (String) result.data;
		if (!TextUtils.isEmpty(data)) {
			logLongMessage(data);
			// status is read only when the failure body parses as JSON; otherwise the logged
			// reason is "null".
			try {
				JSONObject jSONObject = new JSONObject(data);
				String jsonString = AccessSettings.getJsonString("status", jSONObject);
				str = jsonString;
			} catch (Exception unused) {
			}
		}
		StringBuilder sb = new StringBuilder("PIOMCM oF Reason: ");
		sb.append(str);
		sb.append((String) result.ticket);
		
		Logger2.log(2, sb.toString());
		// A failed fetch is still reported as a fetch response, with result.position as the status
		// and a message count of 0.
		EventParams eventParams = new EventParams();
		eventParams.put("wt.ev", "PIO_MC_FETCH_RESPONSE");
		StringBuilder sb2 = new StringBuilder();
		sb2.append(result.position);
		eventParams.put("rsys.mc.status", sb2.toString());
		eventParams.put("rsys.mc.msgCount", "0");
		trackFetchEvent(eventParams);
		String key = (String) result.ticket;
		if (pendingFetches != null && pendingFetches.size() > 0 && pendingFetches.get(key) != null) {
			throw new ClassCastException();
		}
		if (!TextUtils.isEmpty((String) result.ticket)) {
			Logger2.log(3, new StringBuilder("[PIOMessageCenter] Fetch").append(" MessageCenter messages ").append("failed, Error: ").append("ERROR_INVALID_RESPONSE_STATUS").toString());
		}
	}

	public final void fetchMessages() {
		Logger2.log(2, "PIOMCM fM fetching messages ");
		Logger2.log(3, "[PIOMessageCenter] Fetch messages for MessageCenter: ORCL_RI_ALL");
		// The feature is off unless the messageCenterEnabled preference has been set to true.
		if (!((SharedPreferences) preferences.primary).getBoolean("messageCenterEnabled", false)) {
			Logger2.log(2, "PIOMCM fM Message Center feature is disabled");
			Logger2.log(3, "[PIOMessageCenter] Fetch " + " MessageCenter messages failed. Error: Message Center not enabled. Call setMessageCenterEnabled to fetch the messages.");
			return;
		}
		Context context2 = this.context;
		PushDatabase instance2 = PushDatabase.getInstance(context2);
		// Expired rows are purged before the schedule check, so they are cleared even when the
		// fetch itself is skipped. Both tables hold expiry_datetime values written by
		// processResponse: 15 days for messages and 30 days for form links.
		instance2.deleteWithStatement("InboxMessage", "DELETE FROM InboxMessage WHERE datetime('now') > datetime(expiry_datetime)");
		Context context3 = this.context;
		PushDatabase instance3 = PushDatabase.getInstance(context3);
		instance3.deleteWithStatement("FormLink", "DELETE FROM FormLink WHERE datetime('now') > datetime(expiry_datetime)");
		Object[] objArr = new Object[1];
		StringBuilder sb = new StringBuilder("PIOMCM iTFF modifiedSince: ");
		Date modifiedSince2 = getModifiedSince();
		sb.append(modifiedSince2);
		sb.append(" | currentDT: ");
		Date date = new Date();
		sb.append(date);
		objArr[0] = sb.toString();
		Logger2.log(2, objArr);
		Object[] objArr2 = new Object[1];
		StringBuilder sb2 = new StringBuilder("PIOMCM iTFF nextRequestTS: ");
		sb2.append(getNextRequestTime());
		sb2.append(" | currentDT: ");
		sb2.append(date);
		objArr2[0] = sb2.toString();
		Logger2.log(2, objArr2);
		// If the last good response is more than 24 hours old, the server's next_req_time is
		// cleared and the fetch goes ahead. Otherwise a next_req_time at or after now skips the
		// fetch. For example, modifiedSince 2 hours ago with next_req_time 1 hour ahead skips,
		// while modifiedSince 30 hours ago always fetches.
		if (AccessSettings.timeBetween(modifiedSince2, date, TimeUnit.HOURS) > 24) {
			setNextRequestTime(null);
		} else {
			Date nextRequestTime = getNextRequestTime();
			if (nextRequestTime != null && nextRequestTime.compareTo(date) >= 0) {
				Logger2.log(2, "PIOMCM fM Skipping fetch...");
				Logger2.log(3, "[PIOMessageCenter] Not making messages fetch request. Error: Nextfetch time is not reached.");
				return;
			}
		}
		EventParams eventParams = new EventParams();
		eventParams.put("wt.ev", "PIO_MC_FETCH_REQUEST");
		trackFetchEvent(eventParams);
		RequestHandler requestHandler2 = this.requestHandler;
		// For type 0 the retryCounter field holds the cached thread pool made in init, so the
		// request runs off the calling thread.
		requestHandler2.params = "ORCL_RI_ALL";
		((ExecutorService) requestHandler2.retryCounter).submit(new RetryRunnable(requestHandler2, 23));
	}

	/**
	 * Returns null when nothing is stored or the stored text cannot be parsed, and logs the parse
	 * error.
	 */
	public final Date getModifiedSince() {
		Object[] parts = new Object[1];
		StringBuilder append = new StringBuilder("PIOMCM gLRTS modifiedSince: ");
		AppHelper appHelper = this.preferences;
		String str = appHelper.getStringResource("modifiedSince");
		append.append(str);
		parts[0] = append.toString();
		Logger2.log(2, parts);
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			return AccessSettings.parseDate(str);
		} catch (ParseException e) {
			Object[] objArr = new Object[1];
			objArr[0] = "PIOMCM gLRTS " + e.getMessage();
			Logger2.log(2, objArr);
			return null;
		}
	}

	/**
	 * Same contract as getModifiedSince, for the next_req_time preference.
	 */
	public final Date getNextRequestTime() {
		Object[] parts = new Object[1];
		StringBuilder append = new StringBuilder("PIOMCM gNRTS nextRequestTS: ");
		AppHelper appHelper = this.preferences;
		String str = appHelper.getStringResource("next_req_time");
		append.append(str);
		parts[0] = append.toString();
		Logger2.log(2, parts);
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			return AccessSettings.parseDate(str);
		} catch (ParseException e) {
			Object[] parts2 = new Object[1];
			StringBuilder append2 = new StringBuilder("PIOMCM gNRTS ");
			append2.append(e.getMessage());
			parts2[0] = append2.toString();
			Logger2.log(2, parts2);
			return null;
		}
	}

	/**
	 * Limits callers to 20 true-free calls per window. For example, the 21st call within an hour
	 * of lastFetchTime returns true, and once an hour has passed the count restarts at zero. Each
	 * call that returns false uses up one slot.
	 */
	public final boolean shouldThrottle() {
		Date date = new Date();
		if (AccessSettings.timeBetween(this.lastFetchTime, date, TimeUnit.HOURS) >= 1) {
			this.fetchCount = 0;
			this.lastFetchTime = date;
		}
		int i = this.fetchCount;
		if (i >= 20) {
			return true;
		}
		this.fetchCount = i + 1;
		return false;
	}

	/**
	 * str is the body, str2 the modifiedSince timestamp just saved, and str3 the API key from the
	 * response ticket. The body is stored only when str3 matches the configured key, ignoring
	 * case. Otherwise it is dropped.
	 */
	public final void processResponse(String str, String str2, String str3) {
		Context context2 = this.context;
		Object[] parts = new Object[1];
		parts[0] = "PIOMCM sM request apiKey: " + str3;
		Logger2.log(2, parts);
		EvdeNorConfig instance2 = EvdeNorConfig.INSTANCE;
		
		String apiKey = instance2.getApiKey();
		Object[] parts2 = new Object[1];
		parts2[0] = "PIOMCM sM local apiKey: " + apiKey;
		
		Logger2.log(2, parts2);
		if (!TextUtils.isEmpty(str3) && !TextUtils.isEmpty(apiKey) && str3.equalsIgnoreCase(apiKey)) {
			Logger2.log(2, "PIOMCM sM Parse json");
			if (!TextUtils.isEmpty(str)) {
				logLongMessage(str);
				try {
					JSONObject jSONObject = new JSONObject(str);
					String jsonString = AccessSettings.getJsonString("next_req_time", jSONObject);
					if (!TextUtils.isEmpty(jsonString)) {
						// A value ending in Z gets +00:00 instead, so every stored timestamp
						// carries a numeric offset. An empty or missing next_req_time is still
						// passed on, which clears the stored schedule.
						jsonString = jsonString.replaceAll("Z$", "+00:00");
					}
					setNextRequestTime(jsonString);
					JSONArray optJSONArray = jSONObject.optJSONArray("messages");
					CopyOnWriteArrayList arrayList = new CopyOnWriteArrayList();
					if (optJSONArray != null) {
						// The fetch-response event is sent only when the body has a messages
						// array, with status 200 and the array length as the count.
						EventParams eventParams = new EventParams();
						eventParams.put("wt.ev", "PIO_MC_FETCH_RESPONSE");
						eventParams.put("rsys.mc.status", "200");
						StringBuilder sb = new StringBuilder();
						sb.append(optJSONArray.length());
						eventParams.put("rsys.mc.msgCount", sb.toString());
						trackFetchEvent(eventParams);
						for (int i = 0; i < optJSONArray.length(); i++) {
							JSONObject optJSONObject = optJSONArray.optJSONObject(i);
							String iconUrl = AccessSettings.getJsonString("icon_url", optJSONObject);
							String richMessageUrl = AccessSettings.getJsonString("richmessage_url", optJSONObject);
							String subject = AccessSettings.getJsonString("subject", optJSONObject);
							String expiryTs = AccessSettings.getJsonString("expiry_ts", optJSONObject);
							if (!TextUtils.isEmpty(expiryTs)) {
								expiryTs = expiryTs.replaceAll("Z$", "+00:00");
							}
							String deeplinkUrl = AccessSettings.getJsonString("deeplink_url", optJSONObject);
							String richMessageHtml = AccessSettings.getJsonString("richmessage_html", optJSONObject);
							String messageId = AccessSettings.getJsonString("id", optJSONObject);
							String str4 = expiryTs;
							MessageCenter messageCenter = this;
							// Each message produces three tracking events in order: fetched,
							// received and saved to cache. All three go through trackMessageEvent,
							// so an empty id skips them.
							messageCenter.trackMessageEvent("PIO_MC_MSG_FETCHED", messageId);
							String message = AccessSettings.getJsonString("message", optJSONObject);
							String messageCenterName = AccessSettings.getJsonString("message_center_name", optJSONObject);
							String deviceId = AccessSettings.getJsonString("device_id", optJSONObject);
							String userId = AccessSettings.getJsonString("user_id", optJSONObject);
							String formLink = AccessSettings.getJsonString("form_link", optJSONObject);
							String sentTs = AccessSettings.getJsonString("sent_ts", optJSONObject);
							if (!TextUtils.isEmpty(sentTs)) {
								sentTs = sentTs.replaceAll("Z$", "+00:00");
							}
							String str5 = sentTs;
							String str6 = messageId;
							JSONObject optJSONObject2 = optJSONObject.optJSONObject("custom_key_value_pairs");
							String jSONObject2 = optJSONObject2 != null ? optJSONObject2.toString() : null;
							ContentValues contentValues = new ContentValues();
							contentValues.put("icon_url", iconUrl);
							contentValues.put("richmessage_url", richMessageUrl);
							contentValues.put("subject", subject);
							String str7 = str4;
							contentValues.put("expiry_ts", str7);
							contentValues.put("deeplink_url", deeplinkUrl);
							contentValues.put("richmessage_html", richMessageHtml);
							String str8 = str6;
							contentValues.put("id", str8);
							String str9 = str5;
							contentValues.put("sent_ts", str9);
							contentValues.put("message", message);
							contentValues.put("message_center_name", messageCenterName);
							contentValues.put("device_id", deviceId);
							contentValues.put("user_id", userId);
							// The inbox row expires 15 days after the fetch time, and the FormLink
							// row keyed by the same message id expires 30 days after it.
							// fetchMessages deletes rows once these times have passed.
							contentValues.put("expiry_datetime", addDaysFormatted(15, str2));
							contentValues.put("fetch_datetime", str2);
							contentValues.put("custom_key_value_pairs", jSONObject2);
							messageCenter.trackMessageEvent("PIO_MC_MSG_RECEIVED", str8);
							Context context3 = context2;
							PushDatabase instance4 = PushDatabase.getInstance(context3);
							instance4.insertValues("InboxMessage", contentValues);
							context2 = context3;
							messageCenter.trackMessageEvent("PIO_MC_MSG_SAVED_TO_SDK_CACHE", str8);
							ContentValues contentValues2 = new ContentValues();
							contentValues2.put("messageID", str8);
							contentValues2.put("form_link", formLink);
							contentValues2.put("expiry_datetime", addDaysFormatted(30, str2));
							Context context4 = context2;
							PushDatabase instance5 = PushDatabase.getInstance(context4);
							instance5.insertValues("FormLink", contentValues2);
							context2 = context4;
							// Collects each distinct message center name seen in this batch.
							if (!arrayList.contains(messageCenterName)) {
								arrayList.add(messageCenterName);
							}
						}
						MessageCenter messageCenter2 = this;
						if (!arrayList.isEmpty() && !messageCenter2.listeners.isEmpty()) {
							Iterator it = messageCenter2.listeners.iterator();
							if (it.hasNext()) {
								throw android.support.v4.media.session.a_2.c(it);
							}
							return;
						}
					}
				} catch (JSONException | SQLiteException e) {
					Object[] parts3 = new Object[1];
					parts3[0] = ExceptionFormatter.appendErrorMessage(e, new StringBuilder("PIOMCM sM "));
					Logger2.log(2, parts3);
				}
			}
		} else {
			Logger2.log(2, "PIOMCM sM Message received for different apiKey.. ignoring this message");
		}
	}

	public final void trackFetchEvent(EventParams eventParams) {
		// Sends nothing unless the messageCenterTrackingEnabled preference is true. Every event
		// sent also carries wt.sys=custom and the inbox user id.
		if (!((SharedPreferences) preferences.primary).getBoolean("messageCenterTrackingEnabled", false)) {
			Logger2.log(2, "PIOMCM sMCTE Message Center Events Tracking Disabled");
			return;
		}
		eventParams.put("wt.sys", "custom");
		eventParams.put("rsys.mc.userId", InboxMessageManager.INSTANCE.getUserId());
		Map params = eventParams.params;
		if (params != null) {
			String str = params.containsKey("wt.ev") ? "PIOMCM sMCTE Sending " + (String) params.get("wt.ev") : "PIOMCM sMCTE";
			if (params.containsKey("rsys.mc.messageid")) {
				StringBuilder sb = new StringBuilder();
				sb.append(str);
				sb.append(" for messageId ");
				sb.append((String) params.get("rsys.mc.messageid"));
				str = sb.toString();
			}
			Logger2.log(2, str);
		}
		Tracker tracker = Tracker.getInstance();
		tracker.track(eventParams);
	}

	/**
	 * An empty message id is logged and not tracked; a non-empty one becomes an event keyed by
	 * eventName and sent through trackFetchEvent.
	 */
	public final void trackMessageEvent(String eventName, String str) {
		StringBuilder append = new StringBuilder("PIOMCM tMCE ");
		append.append(str);
		Logger2.log(2, append.toString());
		if (!((SharedPreferences) preferences.primary).getBoolean("messageCenterTrackingEnabled", false)) {
			StringBuilder sb = new StringBuilder("PIOMCM tMCE Message Center Events Tracking Disabled");
			Logger2.log(2, sb.toString());
			return;
		}
		if (TextUtils.isEmpty(str)) {
			StringBuilder sb2 = new StringBuilder("PIOMCM tMCE Invalid messageId");
			Logger2.log(2, sb2.toString());
			Logger2.log(3, "[PIOMessageCenter] messageId is empty, MessageCenter engagement cannot be tracked");
		} else {
			EventParams eventParams = new EventParams();
			eventParams.put("wt.ev", eventName);
			eventParams.put("rsys.mc.messageId", str);
			trackFetchEvent(eventParams);
		}
	}

	/**
	 * Stores str as given, including null, which clears the schedule so fetchMessages no longer
	 * waits.
	 */
	public final void setNextRequestTime(String str) {
		Object[] parts = new Object[1];
		StringBuilder append = new StringBuilder("PIOMCM sNRTS nextRequestTS: ");
		append.append(str);
		
		parts[0] = append.toString();
		Logger2.log(2, parts);
		Object[] parts2 = new Object[1];
		StringBuilder sb = new StringBuilder("[PIOMessageCenter] Current date : ");
		String currentDate = AccessSettings.formatNow("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
		
		sb.append(currentDate);
		sb.append(" MessageCenter");
		sb.append(" messages will be next fetched");
		sb.append(" on date: ");
		sb.append(str);
		parts2[0] = sb.toString();
		Logger2.log(2, parts2);
		AppHelper appHelper = this.preferences;
		appHelper.putString("next_req_time", str);
	}

	/**
	 * Adds i days (Calendar field 5 is DAY_OF_MONTH) to the parsed time and formats the result in
	 * the device's default time zone. If str cannot be parsed, the calendar stays at the current
	 * time, so the result is now plus i days.
	 */
	public static String addDaysFormatted(int i, String str) {
		Calendar instance = Calendar.getInstance();
		try {
			instance.setTime(AccessSettings.parseDate(str));
		} catch (ParseException e) {
			Object[] objArr = new Object[1];
			objArr[0] = "PIOMCM cED " + e.getMessage();
			Logger2.log(2, objArr);
		}
		instance.add(5, i);
		return AccessSettings.formatDate(instance.getTime(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ", TimeZone.getDefault());
	}

	@Override
	public final void onEngagement(EngagementInfo engagementInfo) {
		StringBuilder append = new StringBuilder("PIOMCM oET ");
		append.append(engagementInfo);
		Logger2.log(2, append.toString());
		// Nothing happens until the configuration reports it is set up. After that, only the three
		// app-open engagement ids trigger a fetch, and fetchMessages applies its own schedule
		// checks.
		if (EvdeNorConfig.INSTANCE.isConfigured()) {
			String str = engagementInfo.engagementId;
			char c = 65535;
			switch (str) {
				case "$DeepLinkAppOpen":
					c = 0;
					break;
				case "$PushAppOpen":
					c = 1;
					break;
				case "$ExplicitAppOpen":
					c = 2;
					break;
			}
			switch (c) {
				case 0:
				case 1:
				case 2:
					fetchMessages();
					break;
				default:
					return;
			}
		}
	}
}
