package app.sdk;

/**
 * Hands out the chat SDK's parts (events, repositories, settings).
 */
public interface Provider {
}
