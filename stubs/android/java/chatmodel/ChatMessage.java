// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.Date;

import model.ChatPayload;

/**
 * A message of the conversation: what it shows (payload), who sent it ("USER", "BOT" or
 * "AGENT"), when, and whether it went out from this device.
 */
public class ChatMessage {
    public ChatPayload payload;
    public String source;
    public Date date;
    public boolean outgoing;

    public String getSource() {
        return source;
    }

    public Date getDate() {
        return date;
    }
}
