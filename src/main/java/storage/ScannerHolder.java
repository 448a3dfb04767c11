package storage;

/** Holds the conversation table's DAO (app.conversation.db.ConversationDao). */
public final class ScannerHolder {
    public Object dao;
}
