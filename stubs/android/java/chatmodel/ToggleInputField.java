// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Switches between valueOff and valueOn.
 */
public class ToggleInputField extends InputField {
    public Object defaultValue;
    public Object valueOff;
    public Object valueOn;
    public String labelOff;
    public String labelOn;

    public ToggleInputField() {
        super(TOGGLE);
    }
}
