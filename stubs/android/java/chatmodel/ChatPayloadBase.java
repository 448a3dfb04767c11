// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A message whose form the user can submit in parts (partiallySubmitted once a field auto-submitted).
 */
public abstract class ChatPayloadBase extends Message {
    public boolean partiallySubmitted;

    protected ChatPayloadBase(int messageType) {
        super(messageType);
    }
}
