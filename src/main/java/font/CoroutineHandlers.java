/*
 * Holds one shared FontExceptionHandler, registered under the CoroutineExceptionHandler key.
 */
package font;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineHandlers {
    public static final FontExceptionHandler handler = new FontExceptionHandler(CoroutineExceptionHandler.Key);
}
