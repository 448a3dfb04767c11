// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A form field the user fills in.
 */
public abstract class InputField extends model.InputField {
    protected InputField(int displayType) {
        super(displayType);
    }
}
