package app.sdk;

/**
 * Settings of a chat SDK component.
 */
public interface Settings {
}
