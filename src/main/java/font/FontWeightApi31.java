/*
 * Reads the font weight adjustment from the current resource configuration. TypefaceLoaderFactory
 * calls it only when SDK_INT is at least 31, because the field exists from API 31 on.
 */
package font;

import android.content.Context;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

public final class FontWeightApi31 {
    public static final FontWeightApi31 INSTANCE = new FontWeightApi31();

    @DoNotInline
    @RequiresApi(31)
    public final int getFontWeightAdjustment(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
