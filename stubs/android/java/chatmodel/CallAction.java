// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Calls its phone number.
 */
public class CallAction extends Action {
    public String phoneNumber;
}
