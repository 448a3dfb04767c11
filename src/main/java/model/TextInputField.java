package model;

/**
 * A text input of a form; value is what the user typed.
 */
public class TextInputField extends chatmodel.InputField {
    public String defaultValue;
    public String validationRegularExpression;
    public boolean multiLine;
    public Integer minLength;
    public Integer maxLength;
    public String inputStyle;
    public String value;

    protected TextInputField(int displayType) {
        super(displayType);
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isMultiline() {
        return multiLine;
    }
}
