/*
 * Sends the SDK config fetch as a GET request and routes the reply to one listener. A single
 * shared instance keeps a copy of the parameters of the request in flight in requestParams.
 * onRequestStart uses that copy to send the request again. deliverResponse empties it once any
 * response arrives, then calls onSuccess or onFailure on configListener.
 */
package evdenor;

import app.http.FilterClickListener;

import android.text.TextUtils;

import java.util.HashMap;

/*
 * Request manager for fetching the SDK config.
 */
public final class ConfigRequestManager extends RequestSender {

	/**
	 * Created lazily by getInstance, which also gives it an empty requestParams map.
	 */
	public static ConfigRequestManager instance;
	// map that contains params of the request in progress
	public HashMap requestParams;
	/**
	 * Receives every response; EvdeNorConfig.init sets it to the enum itself.
	 */
	public EvdeNorConfig configListener;

	public static ConfigRequestManager getInstance() {
		if (instance == null) {
			instance = new ConfigRequestManager();
			instance.requestParams = new HashMap();
		}
		return instance;
	}

	@Override
	public final void onRequestStart() {
		// Only a request still pending is resent, because deliverResponse empties the map when a
		// response arrives.
		if (requestParams != null && !requestParams.isEmpty()) {
			sendRequest(requestParams);
		}
	}

	@Override
	public final void deliverResponse(FilterClickListener result) {
		requestParams.clear();

		// Both 200 and 202 in position count as success; any other value goes to onFailure.
		if (result.position == 202 || result.position == 200) {
			log.Logger2.v(2, "PIOConfReqM oS " + (String) result.data);

			if (configListener != null) {
				configListener.onSuccess(result);
			}
		} else {
			log.Logger2.v(2, "PIOConfReqM oF " + (String) result.data);

			if (configListener != null) {
				configListener.onFailure(result);
			}
		}
	}

	public void requestConfig(String accountToken, String apiKey) {
		// build the url
		String url = EvdeNorConfig.INSTANCE.getUrlForRequest(13);

		if (TextUtils.isEmpty(url)) {
			log.Logger2.v(2, "PIOConfReqM sR request url is empty");
			return;
		}

		HashMap params = new HashMap();
		params.put("httpRequestUrl", url);
		params.put("httpRequestHeaderAccept", "application/json");
		params.put("httpRequestType", "GET");
		params.put("httpRequestExtraData", (accountToken + apiKey));
		if (requestParams != null) {
			requestParams.clear();
		}
		// The copy kept here is what onRequestStart resends; the caller's map is sent now.
		requestParams = new HashMap(params);
		sendRequest(params);
	}
}
