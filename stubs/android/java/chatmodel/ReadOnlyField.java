// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A field that only shows its value.
 */
public class ReadOnlyField extends model.TextField {
    public ReadOnlyField() {
        this(TEXT);
    }

    protected ReadOnlyField(int displayType) {
        super(displayType);
    }

    /** Whether the display type name (text, media, link, action) is a read-only one. */
    public static boolean isReadOnlyType(String displayType) {
        return isTextType(displayType);
    }
}
