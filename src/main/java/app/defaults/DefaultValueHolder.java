/*
 * Shared single instance of BaseValueHolder with no members of its own.
 */
package app.defaults;

public final class DefaultValueHolder extends BaseValueHolder {
    public static final DefaultValueHolder INSTANCE = new DefaultValueHolder();
}
