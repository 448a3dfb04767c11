// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;


/**
 * A chat message: its type; its texts, actions and channel extensions are MessageContent's.
 */
public abstract class Message extends model.MessageContent {
    public static final int RAW = 1;
    public static final int ATTACHMENT = 2;
    public static final int POSTBACK = 3;
    public static final int TEXT = 4;
    public static final int TABLE = 5;
    public static final int CARD = 6;
    public static final int FORM = 7;
    public static final int EDIT_FORM = 8;
    public static final int TABLE_FORM = 9;
    public static final int LOCATION = 10;
    public static final int STATUS = 11;
    public static final int CLOSE_SESSION = 12;
    public static final int SESSION_CLOSED = 13;
    public static final int FORM_SUBMISSION = 14;
    public static final int ERROR = 15;

    private final int messageType;

    protected Message(int messageType) {
        this.messageType = messageType;
    }

    /** The message's type, one of the constants above (1 to 15); 0 for none. */
    @Override
    public int messageType() {
        return messageType;
    }
}
