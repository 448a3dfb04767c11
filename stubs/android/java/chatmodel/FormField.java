// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A form field whose value is submitted under its name; autoSubmit sends the form as soon as the
 * value changes.
 */
public abstract class FormField extends Field {
    public boolean autoSubmit;

    protected FormField(int displayType) {
        super(displayType);
    }

    /** The name the value is submitted under. */
    public abstract String getName();
}
