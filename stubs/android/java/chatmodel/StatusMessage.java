// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A status update of a party in the conversation.
 */
public class StatusMessage extends Message {
    public String status;
    public String partyType;
    public String text;

    public StatusMessage() {
        super(STATUS);
    }
}
