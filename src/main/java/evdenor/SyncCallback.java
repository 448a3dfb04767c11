package evdenor;

/**
 * Reports a sync's outcome: a message ID on success or an error string on failure.
 */
public interface SyncCallback {
    void onSuccess(String msgId);
    void onFailure(String error);
}
