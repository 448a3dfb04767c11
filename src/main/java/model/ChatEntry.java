package model;

import java.util.Date;

/**
 * One row of a conversation: the message, who sent it ("USER" or "BOT"), when, and whether it
 * went out from this device.
 */
public class ChatEntry {
    public ChatPayload payload;
    public String source;
    public Date date;
    public boolean outgoing;

    public ChatEntry(ChatPayload payload, String source, Date date) {
        this.payload = payload;
        this.source = source;
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public Date getDate() {
        return date;
    }
}
