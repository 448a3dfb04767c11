// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;


/**
 * An action offered with a message, card or form.
 */
public class Action extends model.FormAction {
    public static final int POSTBACK = 1;
    public static final int CALL = 2;
    public static final int URL = 3;
    public static final int LOCATION = 4;
    public static final int SHARE = 5;
    public static final int WEBVIEW = 6;
    public static final int SUBMIT_FORM = 7;

}
