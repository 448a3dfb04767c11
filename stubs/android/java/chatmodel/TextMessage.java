// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A text message; speechId is set when it came from speech.
 */
public class TextMessage extends Message {
    public String text;
    public String speechId;

    public TextMessage() {
        super(TEXT);
    }
}
