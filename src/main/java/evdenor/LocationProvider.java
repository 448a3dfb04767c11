/*
 * Keeps one process-wide device location and turns it into request parameters. requestUpdates
 * registers this listener with every location provider on the main looper. onLocationChanged
 * stores the first fix in lastLocation and unregisters, so each requestUpdates call yields at most
 * one new fix. When getRequestParams is called with code ordinal 0 or 3, it adds coordinates, a
 * reverse-geocoded address (gated by the useLocation preference) and a permission level. context
 * and locationManager must be assigned before getRequestParams, since it reads both.
 */
package evdenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import codes.ResultCode;
import app.errors2.ExceptionFormatter;
import log.Logger2;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public enum LocationProvider implements RequestParamsProvider, LocationListener {
	INSTANCE;
	public Context context;
	public Location lastLocation;
	public LocationManager locationManager;

	@Override
	public final void onLocationChanged(Location location) {
		Object[] parts = new Object[1];
		// The fix is logged, cached for later getRequestParams calls, and then updates are
		// stopped, so listening is one-shot.
		StringBuilder append = new StringBuilder("PIOLocM oLC Location: ");
		append.append(location.toString());
		parts[0] = append.toString();
		Logger2.log(2, parts);
		lastLocation = location;
		try {
			if (locationManager != null) {
				locationManager.removeUpdates(this);
			}
		} catch (IllegalArgumentException e) {
			Logger2.log(2, "PIOLocM stLFLU listener is null");
		}
	}

	@Override
	public final void onStatusChanged(String event, int event2, Bundle location) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}

	@Override
	public final HashMap getRequestParams(int i) {
		Object[] objArr;
		// Only result-code ordinals 0 and 3 get location parameters; any other ordinal returns
		// null rather than an empty map.
		int index = ResultCode.ordinal(i);
		if (index != 0 && index != 3) {
			return null;
		}
		HashMap requestParams = null;
		// A null context yields null rather than an empty map, which tells the caller that init
		// was not done.
		if (context == null) {
			Logger2.log(5, "PIOLocM gRC context is null, call init first.");
		} else {
			requestParams = new HashMap();
			boolean useLocation = ((SharedPreferences) EvdeNorConfig.INSTANCE.prefs.primary).getBoolean("useLocation", false);
			if (useLocation) {
				// With no cached fix, providers are tried in list order and the first non-null
				// last-known location is taken. A SecurityException from missing permission is
				// logged, and the location fields are then left out.
				if (lastLocation == null) {
					try {
						List<String> providers = locationManager.getProviders(false);
						if (providers != null) {
							for (String provider : providers) {
								lastLocation = locationManager.getLastKnownLocation(provider);
								if (lastLocation != null) {
									break;
								}
							}
						}
					} catch (SecurityException e) {
						Logger2.log(5, "PIOLocM gRC Requested Last Known Location without permission:  " + e.getMessage());
					}
				}
				if (lastLocation != null) {
					requestParams.put("lat", "" + lastLocation.getLatitude());
					requestParams.put("lon", "" + lastLocation.getLongitude());
					requestParams.put("acc", "" + lastLocation.getAccuracy());
					requestParams.put("alt", "" + lastLocation.getAltitude());
					requestParams.put("lt", "" + lastLocation.getTime());
					try {
						// If geocoding throws, the coordinate keys already added stay in the map
						// and only dloc is missing. A null result from reverseGeocode is stored as
						// a null value.
						requestParams.put("dloc", reverseGeocode());
					} catch (IOException | JSONException e2) {
						Object[] objArr2 = new Object[1];
						objArr2[0] = ExceptionFormatter.appendErrorMessage(e2, new StringBuilder("PIOLocM gRC Unable to add dloc "));
						Logger2.log(2, objArr2);
					}
				}
			}
			// loc is added whatever useLocation says. "A" means fine or coarse access on API 28 or
			// lower, or with background access on newer APIs. "W" means foreground-only access on
			// API 29 or higher. "N" means neither fine nor coarse access.
			boolean z = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
			if (z || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
				if (Build.VERSION.SDK_INT <= 28) {
					objArr = new Object[]{"loc", "A"};
				} else if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0) {
					objArr = new Object[]{"loc", "A"};
				} else {
					objArr = new Object[]{"loc", "W"};
				}
			} else {
				objArr = new Object[]{"loc", "N"};
			}
			// objArr holds one key/value pair, so this loop runs once and puts loc.
			for (int i2 = 0; i2 < 2; i2 += 2) {
				requestParams.put(objArr[i2].toString(), objArr[i2 + 1]);
			}
		}
		return requestParams;
	}

	public final void requestUpdates() {
		try {
			List<String> providers = locationManager.getProviders(false);
			if (providers != null) {
				for (String provider : providers) {
					locationManager.requestLocationUpdates(provider, 0, 0.0f, this, Looper.getMainLooper());
				}
			}
		} catch (SecurityException e) {
			Logger2.log(2, "PIOLocM sLFLU Requested location without permission:  " + e.getMessage());
		}
	}

	/**
	 * Asks the platform Geocoder for one address at the cached coordinates and returns a JSON
	 * string with five fields: admin areas 1 and 2, city, postal code and country code. It returns
	 * null when there is no cached fix or no address. An IOException from the geocoder goes up to
	 * the caller.
	 */
	public final String reverseGeocode() throws IOException, JSONException {
		String str = null;
		if (lastLocation != null) {
			Geocoder geocoder = new Geocoder(context);
			List<Address> fromLocation = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
			if (fromLocation != null && !fromLocation.isEmpty()) {
				Address address = fromLocation.get(0);
				Object[] objArr = new Object[1];
				StringBuilder append = new StringBuilder("PIOLocM gLAJ address: ");
				append.append(address);
				objArr[0] = append.toString();
				Logger2.log(2, objArr);
				JSONObject jSONObject = new JSONObject();
				jSONObject.put("admin_area1", address.getAdminArea());
				jSONObject.put("admin_area2", address.getSubAdminArea());
				jSONObject.put("city", address.getLocality());
				jSONObject.put("postal_code", address.getPostalCode());
				jSONObject.put("country_code", address.getCountryCode());
				str = jSONObject.toString();
				Object[] objArr2 = new Object[1];
				StringBuilder append2 = new StringBuilder("PIOLocM gLAJ dloc = ");
				append2.append(str);
				objArr2[0] = append2.toString();
				Logger2.log(2, objArr2);
				return str;
			}
		}
		Logger2.log(2, "PIOLocM gLAJ Location is null");
		return null;
	}
}
