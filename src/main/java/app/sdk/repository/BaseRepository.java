package app.sdk.repository;

/**
 * A data repository of the chat SDK.
 */
public interface BaseRepository {
}
