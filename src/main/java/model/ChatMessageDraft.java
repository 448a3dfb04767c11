package model;

/**
 * One row of the chat's Conversation table: the message id (0 lets SQLite assign one), the user it
 * belongs to, its type and payload, the time stamp text, and whether it was read and delivered.
 */
public class ChatMessageDraft {
    public long id;
    public String userId;
    public String type;
    public String payload;
    public String timeStamp;
    public boolean status;
    public boolean deliveryStatus;
}
