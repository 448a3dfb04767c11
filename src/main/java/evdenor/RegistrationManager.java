/*
 * A single shared instance collects request params from its providers, merges them into one map
 * and sends that map as a JSON payload through a RequestHandler created with argument 1, which
 * reports back to this instance as its ResponseCallback. getInstance must run before anything
 * else, since it sets the context, the handler and the provider list. Only responses whose ticket
 * is "unregister" change state: while unregistrationDetails is set, success saves the new config
 * and registers again from fresh params, and failure drops the pending details.
 */
package evdenor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import app.http.FilterClickListener;
import log.Logger2;
import util.AccessSettings;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers the device with the server and unregisters it: the providers' type-1 params are sent
 * as JSON through a RequestHandler. An unregistration started for a config switch carries the new
 * config in unregistrationDetails; once it succeeded, the new config is saved and the device
 * registers again.
 */
public final class RegistrationManager implements ResponseCallback {
    public static RegistrationManager instance;
    public Context context;
    public RequestHandler requestHandler;
    public final HashMap requestData = new HashMap();
    public final CopyOnWriteArrayList paramsProviders = new CopyOnWriteArrayList();
    public UnregistrationDetails unregistrationDetails;

    /**
     * Synchronized so concurrent first calls build only one manager; only the first caller's
     * context is kept and later arguments are ignored.
     */
    public static synchronized RegistrationManager getInstance(Context context) {
        if (instance == null) {
            RegistrationManager manager = new RegistrationManager();
            manager.context = context;
            RequestHandler handler = new RequestHandler(1);
            handler.init(context);
            handler.listener = manager;
            handler.retryCounter = new java.util.concurrent.atomic.AtomicInteger();
            manager.requestHandler = handler;
            // Provider order matters: requestData.putAll runs in this order, so on a shared key
            // the later provider's value replaces the earlier one's.
            manager.paramsProviders.add(PushManager.INSTANCE);
            manager.paramsProviders.add(EvdeNorConfig.INSTANCE);
            manager.paramsProviders.add(PreferenceCollector.INSTANCE);
            manager.paramsProviders.add(CategoryProvider.INSTANCE);
            manager.paramsProviders.add(LocationProvider.INSTANCE);
            instance = manager;
        }
        return instance;
    }

    /**
     * Sends the registration. With retry, the stored params are sent again as they are.
     */
    public final void register(boolean retry) {
        Logger2.v(2, "PIORegM r retry: " + retry);
        // A retry skips rebuilding and resends whatever requestData still holds, which is empty
        // before the first non-retry call.
        if (!retry) {
            requestData.clear();
            for (Object provider : paramsProviders) {
                HashMap params = ((RequestParamsProvider) provider).getRequestParams(1);
                if (params != null) {
                    // Empty values are dropped before merging, so a later provider's empty value
                    // cannot replace an earlier provider's value for the same key.
                    AccessSettings.removeEmptyValues(params);
                    requestData.putAll(params);
                }
            }
        }
        HashMap request = new HashMap();
        request.put("payload", AccessSettings.toJsonString(requestData, false));
        request.put("registration_type", "registration");
        request.put("httpRequestExtraData", "registration");
        requestHandler.send(request);
    }

    /**
     * With a location permission granted, LocationProvider starts asking for the device's
     * location, which later registrations send.
     */
    public final void loadLocationPreference() {
        // Either fine or coarse permission is enough.
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Logger2.v(2, "PIORegM lLP location permitted: " + granted);
        if (granted) {
            LocationProvider provider = LocationProvider.INSTANCE;
            provider.context = context;
            provider.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            provider.requestUpdates();
        }
    }

    @Override
    public void onSuccess(FilterClickListener response) {
        Logger2.v(2, "PIORegM oS " + response.ticket);
        UnregistrationDetails details = unregistrationDetails;
        // A "registration" ticket, or an "unregister" success with no pending details, is only
        // logged.
        if ("unregister".equals(response.ticket) && details != null) {
            // Cleared before register(false) so the same details are not applied twice.
            unregistrationDetails = null;
            EvdeNorConfig config = EvdeNorConfig.INSTANCE;
            config.saveConfig(details.newConfig);
            // The argument is the new token followed by the new api key, e.g. "t1" + "k9" gives
            // "t1k9".
            config.completeConfig(details.newAccountToken + details.newApiKey, config.isConfigured());
            // Params are gathered again, so values changed by the saved config are sent.
            register(false);
        }
    }

    @Override
    public void onFailure(FilterClickListener response) {
        Logger2.v(2, "PIORegM oF " + response.ticket + " " + response.position);
        if ("unregister".equals(response.ticket)) {
            // On failure the switch is abandoned: the new config is not saved and no
            // re-registration follows.
            unregistrationDetails = null;
        }
    }
}
