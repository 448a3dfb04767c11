package model;

/**
 * A text input of a form; value is what the user typed, checked against the rule's length limits
 * and pattern (the validation regular expression).
 */
public class TextInputField extends cg.StackTraceFilter {
    public String defaultValue;
    public boolean multiLine;
    public String inputStyle;

    protected TextInputField(int displayType) {
        super(displayType);
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getValidationRegularExpression() {
        return pattern;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isMultiline() {
        return multiLine;
    }
}
