package font;

import nf.A_2;

public final class CoroutineHandlers {
    /**
     * One shared handler instance, combined into each TypefaceLoader's context.
     */
    public static final FontExceptionHandler handler = new FontExceptionHandler(A_2.d);
}
