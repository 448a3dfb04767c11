/*
 * Pairs a loaded font value with a flag that TypefaceLoader checks before storing it in the cache.
 * The value is exposed as Compose State.
 */
package font;

import androidx.compose.runtime.State;

public final class FontLoadResult implements State {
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
