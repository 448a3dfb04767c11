/*
 * Holds the one static j1_2 that every TypefaceLoader constructor takes as its font cache.
 */
package font;

import com.google.android.gms.internal.measurement.j1_2;

import factory.KeyFactory;

public abstract class FontCacheHolder {
    public static final j1_2 cache = new j1_2(7);

    static {
        new KeyFactory();
    }
}
