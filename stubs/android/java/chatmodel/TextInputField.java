// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Takes text.
 */
public class TextInputField extends model.TextInputField {
    public TextInputField() {
        super(TEXT_INPUT);
    }
}
