package app.sdk.repository;

/**
 * A chat SDK repository that holds one kind of record, such as the conversation.
 */
public interface Repository {
}
