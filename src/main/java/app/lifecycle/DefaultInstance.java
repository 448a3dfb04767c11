package app.lifecycle;

public final class DefaultInstance implements T1.b_2 {
    /**
     * Single shared instance; the class declares no fields, so one is enough.
     */
    public static final DefaultInstance instance = new DefaultInstance();
}
