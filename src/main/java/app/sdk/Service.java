package app.sdk;

/**
 * Marks a chat SDK component that runs as the SDK's service.
 */
public interface Service {
}
