package model;

/**
 * A form field the user fills in: its name keys it in the submitted values; the rule's message is
 * shown when validation fails, the server one came with the payload.
 */
public abstract class InputField extends cg.FieldRule {
    public String name;
    public String placeholder;
    public String serverErrorMessage;

    protected InputField(int displayType) {
        super(displayType);
    }

    /** The SDK's name for the field's name. */
    public String getId() {
        return name;
    }

    /** The SDK's name for the validation message. */
    public String getClientErrorMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getErrorMessage() {
        return serverErrorMessage;
    }

    public String getValidationMessage() {
        return message;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public static boolean isInputType(String displayType) {
        return "singleSelect".equals(displayType) || "multiSelect".equals(displayType)
                || "datePicker".equals(displayType) || "timePicker".equals(displayType)
                || "toggle".equals(displayType) || "textInput".equals(displayType)
                || "numberInput".equals(displayType);
    }
}
