package app.chat.transport;

/** What carries the chat screen's messages out (app.chat.sender.ChatSender). */
public interface ChatTransport {
}
