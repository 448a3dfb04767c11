/*
 * Sends HTTP requests in one of two modes chosen by requestType. Type 0 serves MessageCenter: init
 * adds a cached thread pool, and responses with 200 or 202 go to MessageCenter.onSuccess through
 * deliver, while any other status goes to onFailure. Other types send form-encoded POSTs built by
 * send. They retry retryable statuses with backoff and report the result to a ResponseCallback
 * through notifyResult. The params, listener and retryCounter fields hold different types
 * depending on the mode.
 */
package evdenor;

import app.http.FilterClickListener;

import android.content.Context;

import log.Logger2;

import util.AccessSettings;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.RetryRunnable;

public final class RequestHandler extends RequestSender {
	public static RequestHandler instance = null;
	public final int requestType;
	/**
	 * Holds a String for type 0 and the HashMap of the last send for other types.
	 */
	public Serializable params;
	public Object listener;
	/**
	 * Holds an ExecutorService for type 0 and an AtomicInteger retry count for other types; these
	 * casts depend on the mode.
	 */
	public Object retryCounter;

	public RequestHandler(int requestType) {
		this.requestType = requestType;
	}

	@Override
	public final void onRequestStart() {
		// For non-zero types this re-sends the map saved by send, so a retry repeats the last
		// request. It does nothing once notifyResult has cleared the map.
		switch (requestType) {
			case 0:
				return;
			default:
				HashMap hashMap = (HashMap) params;
				if (!(hashMap == null || hashMap.isEmpty())) {
					sendRequest((HashMap) this.params);
				}
				return;
		}
	}

	@Override
	public final void deliverResponse(FilterClickListener result) {
		switch (requestType) {
			case 0:
				int intValue = result.position;
				if (intValue == 200 || intValue == 202) {
					Logger2.log(2, "PIOMCReqM oS MC Received Successfully");
					// deliver passes result.ticket on as the new result's ticket, which
					// MessageCenter reads as the API key.
					deliver((String) result.data, (String) result.ticket, true);
					return;
				}
				StringBuilder sb = new StringBuilder("PIOMCReqM oF ");
				sb.append((String) result.data);
				
				Logger2.log(2, sb.toString());
				deliver(null, (String) result.ticket, false);
				return;
			default:
				int responseCode = result.position;
				if (responseCode == 202 || responseCode == 200) {
					StringBuilder sb2 = new StringBuilder("PIORegReqM oS ");
					sb2.append((String) result.data);
					
					Logger2.log(2, sb2.toString());
					notifyResult(true, result);
					return;
				}
				StringBuilder sb3 = new StringBuilder("PIORegReqM oF ");
				sb3.append((String) result.data);
				
				Logger2.log(2, sb3.toString());
				// Retryable statuses, 429 and -1 are retried up to 10 times. The counter is
				// incremented before the delay is computed, so the first retry waits
				// backoffDelay(1). On the eleventh failure the request is reported as failed.
				if (AccessSettings.isRetryableStatus(responseCode) || responseCode == 429 || responseCode == -1) {
					AtomicInteger retryCounter = (AtomicInteger) this.retryCounter;
					if (retryCounter.get() < 10) {
						Object[] objArr = new Object[1];
						StringBuilder append = new StringBuilder("PIORegReqM retrying in ");
						long delay = AccessSettings.backoffDelay(retryCounter.incrementAndGet());
						append.append(delay);
						append.append("ms");
						objArr[0] = append.toString();
						Logger2.log(2, objArr);
						RetryRunnable retryRunnable = new RetryRunnable(this, 24);
						ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
						scheduler.schedule(retryRunnable, delay, TimeUnit.MILLISECONDS);
						// shutdown does not cancel the task already scheduled, so the retry still
						// runs and the scheduler thread then ends.
						scheduler.shutdown();
						return;
					}
					Logger2.log(2, "PIORegReqM request failed repeatedly, request aborted.");
					notifyResult(false, result);
					return;
				}
				notifyResult(false, result);
				return;
		}
	}

	@Override
	public void init(Context context) {
		switch (requestType) {
			case 0:
				super.init(context);
				retryCounter = Executors.newCachedThreadPool();
				return;
			default:
				super.init(context);
				return;
		}
	}

	private void noOp() {
	}

	/**
	 * Clearing params first stops onRequestStart from re-sending a finished request before the
	 * callback runs.
	 */
	public void notifyResult(boolean z, FilterClickListener result) {
		((HashMap) params).clear();
		ResponseCallback responseCallback = (ResponseCallback) listener;
		if (responseCallback != null) {
			if (z) {
				responseCallback.onSuccess(result);
			} else {
				responseCallback.onFailure(result);
			}
		}
	}

	/**
	 * Wraps content and errorMessage into a new result's data and ticket fields, then calls
	 * MessageCenter.onSuccess or onFailure depending on isMessageCenter.
	 */
	public void deliver(String content, String errorMessage, boolean isMessageCenter) {
		MessageCenter messageCenter = (MessageCenter) listener;
		if (messageCenter != null) {
			FilterClickListener result = new FilterClickListener(5, false);
			result.data = content;
			result.ticket = errorMessage;
			if (isMessageCenter) {
				messageCenter.onSuccess(result);
			} else {
				messageCenter.onFailure(result);
			}
		}
	}

	/**
	 * The map must contain a registration_type string. The value "registration" (any case) uses
	 * URL 1, and anything else uses URL 2. The HTTP fields are added to the caller's map itself,
	 * and a copy of it is kept in params for retries.
	 */
	public void send(Map map) {
		String urlForRequest;
		String str = "registration_type";
		boolean equalsIgnoreCase = ((String) ((HashMap)map).get(str)).equalsIgnoreCase("registration");
		EvdeNorConfig config = EvdeNorConfig.INSTANCE;
		if (equalsIgnoreCase) {
			urlForRequest = config.getUrlForRequest(1);
		} else {
			urlForRequest = config.getUrlForRequest(2);
		}
		((HashMap) map).put("httpRequestUrl", urlForRequest);
		((HashMap) map).put("httpRequestType", "POST");
		((HashMap) map).put("httpRequestContentType", "application/x-www-form-urlencoded");
		HashMap hashMap = (HashMap) this.params;
		if (hashMap != null) {
			hashMap.clear();
		}
		this.params = new HashMap(map);
		sendRequest((HashMap) map);
	}
}
