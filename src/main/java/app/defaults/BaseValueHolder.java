package app.defaults;

/**
 * Base of the shared single-instance value objects passed as events (DefaultValueHolder).
 */
public abstract class BaseValueHolder {
}
