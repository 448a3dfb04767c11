// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A text message; speechId is set when it came from speech.
 */
public class TextMessage extends model.UserTextContent {
    public String speechId;

    /** Whether the message was made on this device (a bot line added locally) rather than received. */
    public boolean local;

    public TextMessage() {
        super(TEXT);
    }

    public TextMessage(String text, boolean local) {
        super(TEXT);
        this.text = text;
        this.local = local;
    }
}
