/*
 * Builds a TypefaceLoader whose weight interceptor uses the system font weight adjustment on API
 * 31 and later. On older versions it uses 0, which intercept treats as no change.
 */
package font;

import android.content.Context;
import android.os.Build;

import factory.KeyFactory;

public abstract class TypefaceLoaderFactory {
    public static final TypefaceLoader create(Context context) {
        KeyFactory keyFactory = new KeyFactory(6);
        context.getApplicationContext();
        int adjustment = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            adjustment = FontWeightApi31.INSTANCE.getFontWeightAdjustment(context);
        }
        FontWeightInterceptor fontWeightInterceptor = new FontWeightInterceptor(adjustment);
        return new TypefaceLoader(keyFactory, fontWeightInterceptor);
    }
}
