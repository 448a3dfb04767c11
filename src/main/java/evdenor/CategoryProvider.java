/*
 * Supplies a request parameter that lists the categories saved in shared preferences. For the one
 * request kind where ResultCode.ordinal is 0, it gathers each preference key starting with
 * "category.", strips that prefix and joins the names with commas under key "c". context must be
 * set beforehand.
 */
package evdenor;

import codes.ResultCode;
import log.Logger2;
import app.analytics.AppHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public enum CategoryProvider implements RequestParamsProvider {
    INSTANCE;
    
    public Context context;
    public AppHelper preferenceHolder;

    @Override
    public final HashMap getRequestParams(int i) {
        // Every other request kind gets null.
        if (ResultCode.ordinal(i) != 0) {
            return null;
        }
        if (this.context == null) {
            Logger2.v(5, "PIOCatM gRC Context missing.. call init");
            return null;
        }
        // Categories are stored under "category.<name>" keys; join the names into one comma-separated value
        Set<String> keys = ((SharedPreferences) this.preferenceHolder.primary).getAll().keySet();
        HashMap map = null;
        ArrayList arrayList = new ArrayList();
        for (String str : keys) {
            if (str.startsWith("category.")) {
                // Drops the 9 characters of "category.", so "category.sports" becomes "sports";
                // the order follows the preference key set.
                arrayList.add(str.substring(9));
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            sb.append(",");
        }
        if (arrayList.size() > 0) {
            // Removes the trailing comma, so "a,b," becomes "a,b".
            sb.deleteCharAt(sb.length() - 1);
        }
        String sb2 = sb.toString();
        // With no categories the result is null, not an empty map.
        if (!TextUtils.isEmpty(sb2)) {
            hashMap.put("c", sb2);
            map = hashMap;
        }
        return map;
    }
}
