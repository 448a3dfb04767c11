package app.sdk.events;

/**
 * The chat SDK's event stream, as handed out by its component.
 */
public interface Events {
}
