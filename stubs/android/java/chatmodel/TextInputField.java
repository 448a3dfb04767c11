// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Takes text.
 */
public class TextInputField extends InputField {
    public String defaultValue;
    public String validationRegularExpression;
    public boolean multiLine;
    public Integer minLength;
    public Integer maxLength;
    public String inputStyle;

    public TextInputField() {
        super(TEXT_INPUT);
    }
}
