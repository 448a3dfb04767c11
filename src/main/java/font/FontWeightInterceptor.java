/*
 * Shifts a requested font weight by a fixed offset before a typeface is looked up.
 * TypefaceLoader.resolve runs every request through it, so the cache key holds the adjusted
 * weight. Equality and hashing depend only on the offset, so two interceptors with the same
 * adjustment are interchangeable as keys.
 */
package font;

import android.support.v4.media.session.a_2;

import kotlin.ranges.RangesKt;

public final class FontWeightInterceptor implements ContextProvider {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    // Shifts the weight by the adjustment and clamps it to 1..1000.
    @Override
    public final FontWeight intercept(FontWeight fontWeight) {
        int adjustment = this.fontWeightAdjustment;
        // Zero and Integer.MAX_VALUE both skip the adjustment, and the same FontWeight instance
        // comes back unchanged.
        if (adjustment == 0 || adjustment == Integer.MAX_VALUE) {
            return fontWeight;
        }
        // Example: 400 with adjustment 300 gives 700. 900 with 300 gives 1200, clamped to 1000.
        // 100 with -300 gives -200, clamped to 1.
        return new FontWeight(RangesKt.coerceIn(fontWeight.weight + adjustment, 1, 1000));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor fontWeightInterceptor = (FontWeightInterceptor)obj;
        return this.fontWeightAdjustment == fontWeightInterceptor.fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return a_2.q(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
