package app.sdk;

/**
 * A part of the chat SDK that the app reaches through its component interface.
 */
public interface Component {
}
