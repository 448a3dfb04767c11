package model;

/**
 * A form field the user fills in: its id names it in the submitted values; the client error
 * message is shown when validation fails, the server one came with the payload.
 */
public abstract class InputField extends chatmodel.FormField {
    public String id;
    public String placeholder;
    public boolean required;
    public String clientErrorMessage;
    public String serverErrorMessage;

    protected InputField(int displayType) {
        super(displayType);
    }

    public String getName() {
        return id;
    }

    public String getErrorMessage() {
        return serverErrorMessage;
    }

    public String getValidationMessage() {
        return clientErrorMessage;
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
