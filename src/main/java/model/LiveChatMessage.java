package model;

/**
 * A message of a live-agent chat; it is sent but not kept in the conversation. The JSON conversion knows no type for it (0).
 */
public class LiveChatMessage extends ChatPayload {

    @Override
    public int messageType() {
        return 0;
    }
}
