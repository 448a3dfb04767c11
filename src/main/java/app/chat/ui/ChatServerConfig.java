/*
 * Plain holder of the server address, ids and reconnect timing that the socket manager reads.
 */
package app.chat.ui;

public final class ChatServerConfig {
    public boolean secure;
    public String host;
    public String chatId;
    public String visitorId;
    public long timeoutMs;
    public long reconnectDelayMs;
    public int maxReconnectAttempts;
}
