package model;

import java.util.Date;

import chatmodel.ChatMessage;

/** One row of a conversation, as the chat makes it from a message sent or received. */
public class ChatEntry extends ChatMessage {

    public ChatEntry(ChatPayload payload, String source, Date date) {
        this.payload = payload;
        this.source = source;
        this.date = date;
    }
}
