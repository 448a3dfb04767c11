/*
 * Collects preferences stored under keys prefixed PREFS_, PREFSLABEL_ and PREFSTYPE_ and turns
 * them into one JSON object for a request. The single INSTANCE needs context and prefsHelper set
 * before getRequestParams is called. The method groups the prefixed keys by their stripped name
 * into PreferenceEntry objects and corrects numeric values using a per-name number type. It then
 * writes the name-to-value pairs as a JSON string under the "npref" parameter.
 */
package evdenor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AppHelper;
import codes.ResultCode;
import log.Logger2;
import preferences.PreferenceEntry;

public enum PreferenceCollector implements RequestParamsProvider {
    INSTANCE;

    public Context context;
    public AppHelper prefsHelper;

    /**
     * Returns null when ResultCode.ordinal(i) is not 0 or when context is unset. Otherwise it
     * returns a map that is empty, or holds only "npref". An unknown PREFSTYPE_ value throws
     * IllegalArgumentException out of this method.
     */
    @Override
    public final HashMap getRequestParams(int i) {
        if (ResultCode.ordinal(i) != 0) {
            return null;
        } else if (context == null) {
            Logger2.v(5, "PIOPrefM gRC Context missing.. call init");
            return null;
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            Logger2.v(2, "PIOPrefM gP Get All EvdeNor Preferences");
            HashMap<String, PreferenceEntry> prefMap =
                    new HashMap<>();
            Object tmp;
            String key;
            Object value;
            String newKey;
            PreferenceEntry pref;
            Map map = ((SharedPreferences) prefsHelper.primary).getAll();
            Logger2.v(
                    2, "PIOPrefM Size: " + map.size());
            Iterator iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                tmp = iterator.next();
                key = (String) ((Map.Entry) tmp).getKey();
                Logger2.v(2, "PIOPrefM gP key: " + key);

                // Keys without one of the three prefixes are skipped, so unrelated preferences in
                // the same store never reach the result.
                if (!key.startsWith("PREFS_") && !key.startsWith("PREFSLABEL_") && !key.startsWith("PREFSTYPE_")) {
                    continue;
                }

                value = ((Map.Entry) tmp).getValue();

                if (key.startsWith("PREFSLABEL_")) {
                    newKey = key.replaceAll("PREFSLABEL_", "").trim();
                } else if (key.startsWith("PREFS_")) {
                    newKey = key.replaceAll("PREFS_", "").trim();
                } else if (key.startsWith("PREFSTYPE_")) {
                    newKey = key.replaceAll("PREFSTYPE_", "").trim();
                } else {
                    newKey = key;
                }

                // The keys for one name share one entry. For example, PREFS_age=30 and
                // PREFSTYPE_age="NUMBER" both strip to "age" and give one entry with value 30 and
                // type 1.
                if (prefMap.containsKey(newKey)) {
                    pref = prefMap.get(newKey);
                } else {
                    pref = new PreferenceEntry();
                    pref.name = newKey;
                }

                if (key.equals("PREFS_" + newKey)) {
                    pref.value = value;
                } else if (key.equals("PREFSLABEL_" + newKey)) {
                    String.valueOf(value);
                } else if (key.equals("PREFSTYPE_" + newKey)) {
                    String typeName = String.valueOf(value);

                    switch (typeName) {
                        case "NUMBER":
                            i = 1;
                            break;
                        case "STRING":
                            i = 2;
                            break;
                        case "BOOLEAN":
                            i = 3;
                            break;
                        default:
                            throw new IllegalArgumentException("No enum constant com.evdenor.manager.preferences.EvdeNorPreference.Type." + typeName);
                    }

                    pref.type = i;
                }

                // This runs for every key of a name once its type is 1, so the reread value wins
                // whatever order getAll yields the keys in. For Double, the long stored under
                // PREFS_<name> is read as raw bits, so a missing key gives 0.0. Any other number
                // type leaves the raw value.
                if (pref.type == 1) {
                    key = prefsHelper.getStringResource(
                            "PREFSNUMTYPE_" + pref.name);

                    if ("Long".equalsIgnoreCase(key)) {
                        AppHelper helper = prefsHelper;
                        String prefKey = "PREFS_" + pref.name;
                        pref.value = ((SharedPreferences) helper.primary).getLong(prefKey, 0);
                    } else if ("Double".equalsIgnoreCase(key)) {
                        AppHelper helper = prefsHelper;
                        String prefKey = "PREFS_" + pref.name;
                        pref.value = Double.longBitsToDouble(((SharedPreferences) helper.primary).getLong(prefKey, 0));
                    }
                }

                Logger2.v(2, "PIOPrefM gP key: " + newKey + ", pref: " + pref.value);
                prefMap.put(newKey, pref);
            }

            iterator = new ArrayList(prefMap.values()).iterator();

            while (iterator.hasNext()) {
                tmp = iterator.next();
                key = ((PreferenceEntry) tmp).name;
                value = ((PreferenceEntry) tmp).value;

                // JSONObject.put drops a null value, so a name seen only through label or type
                // keys is left out. A value put rejects, such as a NaN double, is skipped after
                // its stack trace is printed.
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The parameter is added only when at least one name had a value; otherwise the map
            // stays empty.
            if (jsonObject.length() > 0) {
                hashMap.put("npref", jsonObject.toString());
            }

            return hashMap;
        }
    }
}
