/*
 * A coroutine exception handler element whose handler does nothing. TypefaceLoader puts it into
 * the context it builds, so uncaught failures in coroutines under that context are swallowed
 * instead of reaching the default handler.
 */
package font;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FontExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * The key decides which context slot this element fills; CoroutineHandlers passes
     * CoroutineExceptionHandler.Key.
     */
    public FontExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    // Exceptions are ignored.
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
    }
}
