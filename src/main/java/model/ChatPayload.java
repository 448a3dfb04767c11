package model;

/**
 * The payload of a chat message: the base of every message the chat sends and shows. Its type is
 * one of chatmodel.Message's constants (0 for a kind that the JSON conversion doesn't know).
 */
public abstract class ChatPayload {

    public abstract int messageType();

    public final int getType() {
        return messageType();
    }
}
