/*
 * Holds the SDK's configuration in the preferences store, loads it from a bundled JSON asset or a
 * PushConfig, and builds the request URLs from the stored values. init must run first: it sets
 * context and prefs, which most methods use without a null check, tries the asset file, and points
 * ConfigRequestManager back at this enum. configure chooses between three paths: first config,
 * same config, or a switched config that starts an unregister through RegistrationManager. Config
 * fetches are limited to one per 24 hours per accountToken + apiKey key, and onSuccess records the
 * time of each fetch under that key. It also supplies request parameters and collects required
 * permissions.
 */
package evdenor;

import app.http.FilterClickListener;
import app.analytics.AppHelper;
import app.analytics.Tracker;
import app.errors2.ExceptionFormatter;
import codes.ResultCode;
import helpers.StringHelper;
import util.AccessSettings;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.evdenor.manager.PIOPermissionsActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public enum EvdeNorConfig implements RequestParamsProvider,
		ResponseListener,
		EngagementListener {

	INSTANCE;
	public Context context;
	public AppHelper prefs;
	/**
	 * Keyed by a device id or by accountToken + apiKey, holding PushManager entries that
	 * completeConfig notifies.
	 */
	public HashMap configListeners;
	public String appName;
	/**
	 * Permissions gathered by addPermission with duplicates refused; getPermissionNames maps them
	 * to their names.
	 */
	public CopyOnWriteArrayList<PermissionType> permissions;

	@Override
	public void onSuccess(FilterClickListener response) {
		log.Logger2.v(2, "PIOConfM oS response: " + response);
		String responseString = (String) response.data;

		if (!TextUtils.isEmpty(responseString)) {
			try {
				PushConfig fetchedConfig = new PushConfig(responseString);

				// The fetched config is written only when it differs from the one rebuilt from
				// config_active, so an unchanged reply leaves the stored values alone.
				if (!fetchedConfig.equals(getActiveConfig())) {
					saveConfig(fetchedConfig);
				}

				// save the timestamp for this config
				String configKey = fetchedConfig.accountToken + fetchedConfig.apiKey;
				String apiRequestServerTS = AccessSettings.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
				prefs.putString(configKey, apiRequestServerTS);
			} catch (Exception e) {
				log.Logger2.v(2, ExceptionFormatter.appendErrorMessage(e, new StringBuilder("PIOConfM oS ")));
			}
		} else {
			log.Logger2.v(2, "PIOConfM oS Empty config-json received");
		}
	}

	@Override
	public void onFailure(FilterClickListener response) {
		log.Logger2.v(2, "PIOConfM oF response: " + response);

		String ticket = (String) response.ticket;

		if (!TextUtils.isEmpty(ticket)) {
			prefs.putString(ticket, null);
		}
	}

	@Override
	public HashMap getRequestParams(int requestType) {
		// Only ordinals 0 and 6 contribute parameters; every other type returns null, which
		// callers such as the unregister loop in configure skip.
		switch (ResultCode.ordinal(requestType)) {
			case 0:
				HashMap _params = new HashMap();
				_params.put("libv", "6.56.1");
				return _params;
			case 6:
				HashMap iboxParams = new HashMap();
				// appName is set in init from the application label, so it is null if this runs
				// before init.
				iboxParams.put("app_name", appName);
				iboxParams.put("evdenor_api_key", getApiKey());
				iboxParams.put("ri_app_id", prefs.getStringResource("riAppId"));
				return iboxParams;
		}
		return null;
	}

	/* EngagementListener methods */

	@Override
	public void onEngagement(EngagementInfo engagementInfo) {
		log.Logger2.v(2, "PIOConfM oET " + engagementInfo);

		// Only the three app-open engagements can trigger a config refresh; all other ids fall
		// through and do nothing.
		switch (engagementInfo.engagementId) {
			case "$DeepLinkAppOpen":
			case "$ExplicitAppOpen":
			case "$PushAppOpen":
				PushConfig config = getActiveConfig();
				log.Logger2.v(2, "PIOConfM fC " + config);

				// Nothing is fetched until a config has been stored, since the key needs its
				// account token and API key.
				if (config != null) {
					String apiKey = config.apiKey;
					String accountToken = config.accountToken;
					boolean shouldFetchConfig = shouldFetchConfig(accountToken + apiKey);
					if (shouldFetchConfig) {
						ConfigRequestManager.getInstance().requestConfig(accountToken, apiKey);
					}
				}
				break;
		}
	}

	/**
	 * Entries with a null endpoint, an empty id, or no map yet are ignored, and a second add with
	 * the same id replaces the first.
	 */
	public void addConfigListener(String listenerID, PushManager configEndpoints) {
		log.Logger2.v(2, "PIOConfM Adding config listener for " + listenerID);
		if (configListeners != null && configEndpoints != null && !TextUtils.isEmpty(listenerID)) {
			configListeners.put(listenerID, configEndpoints);
		}
	}

	public void addPermission(PermissionType permission) {
		log.Logger2.v(2, "PIOConfM rP Need " + permission);
		if (permission == null) {
			log.Logger2.v(2, "PIOConfM rP Permission is null");
			return;
		}

		// Lets addPermission work before init has created the list.
		if (permissions == null) {
			permissions = new CopyOnWriteArrayList<>();
		}

		// The duplicate check uses the list's contains, so an equal permission is added once.
		if (!permissions.contains(permission)) {
			log.Logger2.v(2, "PIOConfM rP Adding permission: " + permission);
			permissions.add(permission);
		} else {
			log.Logger2.v(2, "PIOConfM rP " + permission + " already added");
		}
	}

	public void configure(PushConfig config) {
		String apiKey = config.apiKey;
		String accountToken = config.accountToken;
		boolean shouldFetchConfig = false;

		// Both values are required because their concatenation keys the listener map and the fetch
		// timestamp.
		if (TextUtils.isEmpty(accountToken)) {
			log.Logger2.v(2, "PIOConfM c Unable to configure the SDK, kindly provide the correct Account Token value.");
			return;
		}

		if (TextUtils.isEmpty(apiKey)) {
			log.Logger2.v(2, "PIOConfM c Unable to configure the SDK, kindly provide the correct API Key value.");
			return;
		}

		addConfigListener(accountToken + apiKey, null);

		// Needs init to have set context; a null context fails here.
		Tracker.initialize((Application) context.getApplicationContext());

		// The presence of a stored active config decides between the reuse/switch paths and the
		// first-config path.
		if (((SharedPreferences) prefs.preferences).contains("config_active")) {
			// check if it is a different config
			PushConfig existingConfig = getActiveConfig();
			// If the stored JSON cannot be parsed, getActiveConfig returns null and this branch
			// does nothing.
			if (existingConfig != null) {
				String existingApiKey = existingConfig.apiKey;
				String existingAccountToken = existingConfig.accountToken;

				// Comparison ignores case, so keys that differ only in case count as the same
				// config and the stored values stay as they are.
				if (apiKey.equalsIgnoreCase(existingApiKey) && accountToken.equalsIgnoreCase(existingAccountToken)) {
					// same config - proceed with the stored one
					completeConfig(existingAccountToken + existingApiKey, isConfigured());

					// Even when the config is unchanged, a refresh is requested once 24 hours have
					// passed since the last recorded fetch.
					shouldFetchConfig = shouldFetchConfig(existingAccountToken + existingApiKey);
					if (shouldFetchConfig) {
						ConfigRequestManager.getInstance().requestConfig(existingAccountToken, existingApiKey);
					}
				} else {
					// new config - unregister with the old one first
					RegistrationManager registrationManager = RegistrationManager.instance;
					// Carries the new config and this enum as listener along with the unregister
					// request, so the switch can be completed from those values once
					// unregistration is handled.
					UnregistrationDetails unregDetails = new UnregistrationDetails();
					unregDetails.listener = this;
					unregDetails.oldApiKey = existingApiKey;
					unregDetails.newConfig = config;
					unregDetails.newAccountToken = accountToken;
					unregDetails.newApiKey = apiKey;

					log.Logger2.v(2, "PIORegM pUD");
					// The previous request data is cleared and then refilled from every params
					// provider for request type 2; providers that return null add nothing.
					HashMap unregData = registrationManager.requestData;
					if (unregData != null) {
						unregData.clear();
					}
					log.Logger2.v(2, "PIORegM pUD dumping unreg data..");
					for (RequestParamsProvider provider : (CopyOnWriteArrayList<RequestParamsProvider>) registrationManager.paramsProviders) {
						HashMap providerParams = provider.getRequestParams(2);
						if (providerParams != null) {
							AccessSettings.dumpMap(providerParams);
							unregData.putAll(providerParams);
						}
					}
					unregData.put("reason", "switch");
					registrationManager.unregistrationDetails = unregDetails;
					HashMap unregRequest = new HashMap();
					unregRequest.put("payload", AccessSettings.toJsonString(unregData, false));
					unregRequest.put("registration_type", "unregister");
					unregRequest.put("httpRequestExtraData", "unregister");
					registrationManager.requestHandler.send(unregRequest);
				}
			}
		} else {
			// first config - save and proceed
			saveConfig(config);
			completeConfig(accountToken + apiKey, isConfigured());

			// With no timestamp yet stored for this key, shouldFetchConfig returns true, so a
			// first configure normally fetches at once.
			shouldFetchConfig = shouldFetchConfig(accountToken + apiKey);
			if (shouldFetchConfig) {
				ConfigRequestManager.getInstance().requestConfig(accountToken, apiKey);
			}
		}
	}

	/**
	 * Reads the given config file from the assets and configures the SDK with it.
	 */
	public void loadConfigFromAssets(String configFileName) {
		// Without init there is no context to read assets from, so nothing is loaded.
		if (context == null) {
			log.Logger2.v(2, "PIOConfM c Context is null.. call init() first");
			return;
		}

		if (TextUtils.isEmpty(configFileName)) {
			log.Logger2.v(2, "PIOConfM c configuration failed... configFileName is required");
			return;
		}

		StringBuilder buf = new StringBuilder();
		InputStream json;
		BufferedReader in = null;
		try {
			// Each line is appended with a newline; if reading fails partway, buf keeps the lines
			// read before the error.
			json = context.getAssets().open(configFileName);
			in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
			String str;
			while ((str = in.readLine()) != null) {
				buf.append(str).append("\n");
			}
		} catch (Exception e) {
			log.Logger2.v(2, "PIOConfM rCF " + e.getMessage());
			if (e instanceof FileNotFoundException) {
				log.Logger2.v(2, "Local " + configFileName + " not found. Ensure that you have downloaded the " + configFileName + " from Responsys -> Mobile App Console, and included it in the assets directory.");
				log.Logger2.v(2, "You can also use `EvdeNorManager.configure( )` to configure the SDK");
			}
		} finally {
			// The reader is closed on every path, and a failure to close is only logged.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					log.Logger2.v(2, "PIOConfM rCF " + e.getMessage());
				}
			}
		}

		String configJson = buf.toString();

		// A missing or empty file leaves buf empty and ends with a log; otherwise the text is
		// parsed and handed to configure.
		if (!TextUtils.isEmpty(configJson)) {
			try {
				PushConfig config = new PushConfig(configJson);
				configure(config);
			} catch (Exception e) {
				log.Logger2.v(2, ExceptionFormatter.appendErrorMessage(e, new StringBuilder("PIOConfM c ")));
				// The message is read but not used; parse failures are only logged.
				e.getMessage();
			}
		} else {
			log.Logger2.v(2, "PIOConfM c unable to read config file");
		}
	}

	// Config info which was stored earlier.
	public String getApiKey() {
		return prefs.getStringResource("apiKey");
	}

	/**
	 * Returns a new empty list, not null, when no permissions were added.
	 */
	public ArrayList getPermissionNames() {
		ArrayList permissionList = new ArrayList();
		if (permissions == null || permissions.isEmpty()) {
			return permissionList;
		}

		for (PermissionType permissionType : permissions) {
			permissionList.add(permissionType.permissionName);
		}
		return permissionList;
	}

	public String getProjectId() {
		return prefs.getStringResource("project_id");
	}

	public PushConfig getActiveConfig() {
		// Reads the JSON that saveConfig wrote, with its evdenor and google sections; returns null
		// when nothing is stored or parsing throws.
		String activeConfigJson = prefs.getStringResource("config_active");

		if (!TextUtils.isEmpty(activeConfigJson)) {
			try {
				PushConfig config = new PushConfig(activeConfigJson);
				return config;
			} catch (Exception e) {
				log.Logger2.v(2, ExceptionFormatter.appendErrorMessage(e, new StringBuilder("PIOConfM gSC ")));
			}
		}
		return null;
	}

	public String getUrlForRequest(int requestType) {
		// A stored globalRoutingUrl selects the routing-server URL scheme; otherwise the URL is
		// built from apiHost.
		return TextUtils.isEmpty(prefs.getStringResource("globalRoutingUrl")) ? getUrlForRequestFromResponsys(requestType) : getUrlForRequestFromRoutingServer(requestType);
	}

	/**
	 * Raw request type 0 yields null. Otherwise the URL is base/accountToken/apiKey/ plus a
	 * segment chosen by the ordinal. For example, base B, token T, key K and ordinal 3 give
	 * B/T/K/ibox. Ordinals not listed leave the URL ending in a slash.
	 */
	private String getUrlForRequestFromRoutingServer(int requestType) {
		String requestUrl = null;

		if (requestType != 0) {
			log.Logger2.v(2, "PIOConfM gGRUFRT requestType: ".concat(StringHelper.requestTypeName(requestType)));

			StringBuilder url = new StringBuilder();
			String baseUrl = prefs.getStringResource("globalRoutingUrl");

			if (TextUtils.isEmpty(baseUrl)) {
				log.Logger2.v(2, "PIOConfM gGRUFRT globalRoutingUrl not set");
			} else {
				url.append(baseUrl);
				url.append("/");
				url.append(prefs.getStringResource("accountToken"));
				url.append("/");
				url.append(getApiKey());
				url.append("/");
				switch (ResultCode.ordinal(requestType)) {
					case 0:
						url.append("reg");
						break;
					case 1:
						url.append("del");
						break;
					case 2:
						url.append("open");
						break;
					case 3:
						url.append("ibox");
						break;
					case 4:
						url.append("rei");
						break;
					case 13:
						url.append("iboxopened");
						break;
					case 14:
						url.append("iboxdisplayed");
						break;
					case 6:
					case 15:
						url.append("conv");
						break;
					case 8:
						url.append("inapp");
						break;
					case 12:
						url.append("fc/");
						break;
					case 7:
						url.append("clog");
						break;
					case 16:
						url.append("devicetoken/");
						break;
					case 9:
						url.append("geo");
						break;
					case 10:
						url.append("bcnt");
						break;
					case 11:
						url.append("rcont");
						break;
					case 5:
						// For ordinal 5, a stored conversionUrl replaces the whole URL, and the
						// routing base is not used.
						String conversionUrl = prefs.getStringResource("conversionUrl");
						log.Logger2.v(2, "PIOConfM gUFRT conversion url: " + conversionUrl);
						if (TextUtils.isEmpty(conversionUrl)) {
							url.append("conv");
						} else {
							return conversionUrl;
						}
						break;
				}
				log.Logger2.v(2, "PIOConfM gGRUFRT url: " + url.toString());
				requestUrl = url.toString();
			}
		}
		return requestUrl;
	}

	/*
	 *  Build and return the url for the requested type from the configured api host.
	 */
	private String getUrlForRequestFromResponsys(int requestType) {
		String urlToReturn = null; // url to return

		if (requestType != 0) {
			StringBuilder url = StringHelper.logAndCreateBuilder(2,
					new Object[]{"PIOConfM gUFRT requestType: ".concat(StringHelper.requestTypeName(requestType))}, "https://");
			String apiHost = prefs.getStringResource("apiHost");

			if (TextUtils.isEmpty(apiHost)) {
				log.Logger2.v(2, "PIOConfM gUFRT apiHost not set");
			} else {
				url.append(apiHost);
				url.append("/");

				String accountToken = prefs.getStringResource("accountToken");

				if (!TextUtils.isEmpty(accountToken)) {
					url.append("v2");
					url.append("/");
					url.append(accountToken);
					url.append("/");
				} else if (requestType == 4 || requestType == 5) {
					return urlToReturn;
				}

				switch (ResultCode.ordinal(requestType)) {
					case 0:
						url.append("r/");
						break;
					case 1:
						url.append("d/");
						break;
					case 2:
					case 6:
					case 15:
						url.append("e/");
						break;
					case 12:
						url.append("fc/");
						break;
					case 3:
						url.append("i/");
						break;
					case 4:
						url.append("events/");
						break;
					case 13:
						url.append("io/");
						break;
					case 14:
						url.append("id/");
						break;
					case 9:
						url.append("events/");
						break;
					case 10:
						url.append("ub/");
						break;
					case 5:
						// A stored conversionUrl is returned as is, bypassing the apiHost and
						// apiKey parts.
						String conversionUrl = prefs.getStringResource("conversionUrl");
						log.Logger2.v(2, "PIOConfM gUFRT conversion url: " + conversionUrl);
						if (TextUtils.isEmpty(conversionUrl)) {
							url.append("e/");
						} else {
							return conversionUrl;
						}
						break;
					case 7:
						url.append("ce/");
						break;
					case 8:
						url.append("iam/");
						break;
					case 16:
						url.append("devicetoken/");
						break;
				}
				String apiKey = getApiKey();

				// With no stored apiKey the result stays null even though the path was built.
				if (!TextUtils.isEmpty(apiKey)) {
					url.append(apiKey);
					log.Logger2.v(2, "PIOConfM gUFRT url: " + url.toString());
					urlToReturn = url.toString();
				}
			}
		}
		return urlToReturn;
	}

	public void init(Context context) {
		// Later calls with any context are ignored, so prefs, the listener map and the permission
		// list are created once.
		if (this.context == null) { // to ensure that init(..) is called exactly once
			this.context = context;
			prefs = new AppHelper(context, 8);
			configListeners = new HashMap();
			permissions = new CopyOnWriteArrayList();

			// When nothing is stored yet, the bundled asset file is tried, and registration starts
			// only if that produced a complete config.
			if (!isConfigured()) {
				loadConfigFromAssets("evdenor_config.json");
				if (isConfigured()) {
					RegistrationManager.instance.register(false);
				}
			}

			ApplicationInfo appInfo = context.getApplicationInfo();
			// Used as app_name by getRequestParams for ordinal 6.
			appName = context.getPackageManager().getApplicationLabel(appInfo).toString();

			// initialize the request manager
			ConfigRequestManager reqMgr = ConfigRequestManager.getInstance();
			reqMgr.init(context);
			// Fetch results from ConfigRequestManager now reach onSuccess and onFailure here.
			reqMgr.configListener = this;
			ComponentRegistry.instance.register(this);
		}
	}

	public boolean isConfigured() {
		// Configured means apiKey, accountToken and project_id are all non-empty in prefs; it is
		// false before init.
		if (prefs == null) return false;
		return !(TextUtils.isEmpty(getApiKey()) || TextUtils.isEmpty(prefs.getStringResource("accountToken")) || TextUtils.isEmpty(getProjectId()));
	}

	/**
	 * Returns false only when a parseable timestamp under the key is under 24 hours old. For
	 * example, a fetch 10 hours ago gives a difference of 10, which is under 24, so false; 30
	 * hours ago gives true. A missing or unparseable timestamp gives true.
	 */
	public boolean shouldFetchConfig(String lastFetchedKey) {
		String lastFetchTS = prefs.getStringResource(lastFetchedKey);
		log.Logger2.v(2, "PIOConfM gLFTS lastFetchTS: " + lastFetchTS);

		Date lastFetchedDT = null;

		if (!TextUtils.isEmpty(lastFetchTS)) {
			try {
				lastFetchedDT = AccessSettings.parseDate(lastFetchTS);
			} catch (ParseException e) {
				log.Logger2.v(2, "PIOConfM gLFTS " + e.getMessage());
			}
		}

		Date currentDT = new Date();

		log.Logger2.v(2, "PIOConfM iTFF lastFetchDT: " + lastFetchedDT + " | currentDT: " + currentDT);

		long differenceInHours = 0;
		if (lastFetchedDT != null) {
			differenceInHours = AccessSettings.getDateDiff(lastFetchedDT, currentDT, TimeUnit.HOURS);

			if (differenceInHours < 24) {
				// less than 24 hours since last config request, skipping the config fetch
				log.Logger2.v(2, "PIOConfM iTFF Skipping config fetch");
				return false;
			}
		}
		return true;
	}

	/**
	 * Synchronized on the enum, so two concurrent calls cannot both remove and notify the listener
	 * under the same lastFetchedKey.
	 */
	public synchronized void completeConfig(String lastFetchedKey, boolean configDone) {
		if (!configDone) {
			Exception e = new Exception("SDK configuration failed");
		}

		if (configListeners != null) {
			// The entry under the current device id is notified but kept, so it is notified again
			// on every later completeConfig.
			String deviceID = PushManager.INSTANCE.getDeviceId();

			// notify the listener corresponding to this device.
			if (configListeners.containsKey(deviceID)) {
				PushManager configEndpoints = (PushManager) configListeners.get(deviceID);
				if (configEndpoints != null) {
					configEndpoints.notifyConfigured();
				}
			}

			// notify the listener which is waiting for config fetch
			PushManager configEndpoints = (PushManager) configListeners.remove(lastFetchedKey);

			if (configEndpoints != null) {
				configEndpoints.notifyConfigured();
			}
		}


	}

	/*
	 * Stores the given config as the active one.
	 */
	public void saveConfig(PushConfig pushConfig) {
		log.Logger2.v(2, "PIOConfM oC overwriting with " + pushConfig.apiKey);

		// Without a project id nothing at all is stored, so isConfigured and the active config
		// stay as they were.
		if (TextUtils.isEmpty(pushConfig.projectId)) {
			log.Logger2.v(2, "Unable to configure the SDK, kindly provide the correct Sender Id / Google Project Number.");
			return;
		}

		if (!TextUtils.isEmpty(pushConfig.conversionUrl)) {
			String conversionUrl = pushConfig.conversionUrl;
			prefs.putString("conversionUrl", conversionUrl);
		}

		if (!TextUtils.isEmpty(pushConfig.riAppId)) {
			String riAppId = pushConfig.riAppId;
			prefs.putString("riAppId", riAppId);
		}

		if (!TextUtils.isEmpty(pushConfig.account)) {
			String account = pushConfig.account;
			prefs.putString("account", account);
		}

		// An empty apiHost falls back to a default host, so the apiHost URL scheme has a host
		// after any successful save.
		if (TextUtils.isEmpty(pushConfig.apiHost)) {
			prefs.putString("apiHost", "api.evdenor.com");
		} else {
			String apiHost = pushConfig.apiHost;
			prefs.putString("apiHost", apiHost);
		}

		// Written without the emptiness check used for the optional fields above, so a config
		// lacking it replaces any earlier routing URL.
		String globalRoutingUrl = pushConfig.globalRoutingUrl;
		prefs.putString("globalRoutingUrl", globalRoutingUrl);

		String apiKey = pushConfig.apiKey;
		prefs.putString("apiKey", apiKey);

		String accountToken = pushConfig.accountToken;
		prefs.putString("accountToken", accountToken);

		String projectID = pushConfig.projectId;
		prefs.putString("project_id", projectID);

		String activeConfigJson;
		// putOpt leaves out null fields. The "evdenor" and "google" nesting is what getActiveConfig
		// parses back.
		try {
			JSONObject configJson = new JSONObject();
			JSONObject evdenorJson = new JSONObject();
			JSONObject googleJson = new JSONObject();
			evdenorJson.putOpt("apiKey", pushConfig.apiKey);
			evdenorJson.putOpt("accountToken", pushConfig.accountToken);
			evdenorJson.putOpt("conversionUrl", pushConfig.conversionUrl);
			evdenorJson.putOpt("riAppId", pushConfig.riAppId);
			evdenorJson.putOpt("account", pushConfig.account);
			evdenorJson.putOpt("apiHost", pushConfig.apiHost);
			evdenorJson.putOpt("globalRoutingUrl", pushConfig.globalRoutingUrl);
			googleJson.putOpt("projectId", pushConfig.projectId);
			configJson.put("evdenor", evdenorJson);
			configJson.put("google", googleJson);
			activeConfigJson = configJson.toString();
		} catch (Exception e) {
			log.Logger2.v(2, ExceptionFormatter.appendErrorMessage(e, new StringBuilder("PIOConf aJS ")));
			activeConfigJson = null;
		}
		// If building the JSON threw, null is written here instead of a config.
		prefs.putString("config_active", activeConfigJson);

		// Needs init to have set context.
		Tracker.initialize((Application) context.getApplicationContext());

		PushManager confVault = PushManager.INSTANCE;
		// PushManager is initialized before its device id is read for the tracker properties
		// below.
		confVault.init(context.getApplicationContext());

		HashMap confParams = new HashMap();
		confParams.put("rsys.apiKey", getApiKey());
		confParams.put("rsys.deviceId", confVault.getDeviceId());
		Tracker.getInstance().setProperties("rsys", confParams);
	}

	public void requestPermissions(String[] permissionNamesList) {
		// launch the activity that requests the permissions
		Intent permissionIntent = new Intent(context, PIOPermissionsActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
		// context, such as the one given to init.
		permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		permissionIntent.putExtra("permission", permissionNamesList);
		// If the activity is not declared, the failure is logged instead of thrown.
		try {
			context.startActivity(permissionIntent);
		} catch (ActivityNotFoundException anfe) {
			log.Logger2.v(2, "PIOConfM rP Permissions Activity not found:  " + anfe.getMessage());
		}
	}
}
