// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A message with one attached file.
 */
public class AttachmentMessage extends model.AttachmentContent {

    public AttachmentMessage() {
        super(ATTACHMENT);
    }
}
