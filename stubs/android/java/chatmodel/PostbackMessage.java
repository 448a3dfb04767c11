// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A postback sent to the bot: its payload (JSON text or plain text) and the text shown.
 */
public class PostbackMessage extends Message {
    public String postback;

    public PostbackMessage() {
        super(POSTBACK);
    }
}
