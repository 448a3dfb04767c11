package font;

import N.Q0_2;

/**
 * cacheable decides whether TypefaceLoader keeps this result in its shared cache.
 */
public final class FontLoadResult implements Q0_2 {
    public final Object value;
    public final boolean cacheable;

    public FontLoadResult(Object value, boolean cacheable) {
        this.value = value;
        this.cacheable = cacheable;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
