// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A field the user fills in.
 */
public abstract class InputField extends Field {
    public String id;
    public String placeholder;
    public boolean required;
    public String clientErrorMessage;
    public String serverErrorMessage;
    public boolean autoSubmit;

    protected InputField(int displayType) {
        super(displayType);
    }

    /** Whether the display type name is one of an input field. */
    public static boolean isInputType(String displayType) {
        return "singleSelect".equals(displayType) || "multiSelect".equals(displayType)
                || "datePicker".equals(displayType) || "timePicker".equals(displayType)
                || "toggle".equals(displayType) || "textInput".equals(displayType)
                || "numberInput".equals(displayType);
    }
}
