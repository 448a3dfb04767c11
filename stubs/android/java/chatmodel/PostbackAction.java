// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Sends its postback to the bot (JSON text or plain text).
 */
public class PostbackAction extends Action {
    public String postback;
}
