package chat;

import java.util.List;

/**
 * The conversation store: holder holds the conversation DAO (storage.ScannerHolder); conversations
 * is the current user's stored messages as last loaded.
 */
public final class ApiFactory {
    public Object holder;
    public List conversations;
}
