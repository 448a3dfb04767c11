// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A read-only field showing a link.
 */
public class LinkField extends model.LinkField {
    public LinkField() {
        super(LINK);
    }
}
