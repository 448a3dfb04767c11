// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A read-only field showing media.
 */
public class MediaField extends ReadOnlyField {
    public String mediaType;

    public MediaField() {
        super(MEDIA);
    }
}
