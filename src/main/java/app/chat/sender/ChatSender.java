package app.chat.sender;

import app.chat.dialog.ChatScreen;
import app.chat.transport.ChatTransport;

/**
 * Sends the chat screen's messages and shows its indicators: 0 is waiting for the bot's reply.
 */
public final class ChatSender implements ChatTransport {

    /** The screen the sender belongs to. */
    public static final class Owner {
        public ChatScreen screen;
    }

    public final Owner owner = new Owner();
    public final boolean[] indicators = new boolean[2];

    public void setIndicator(int indicator, boolean visible) {
        indicators[indicator] = visible;
    }
}
