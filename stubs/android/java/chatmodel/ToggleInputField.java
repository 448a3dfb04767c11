// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Switches between valueOff and valueOn.
 */
public class ToggleInputField extends model.ToggleField {
    public ToggleInputField() {
        super(TOGGLE);
    }
}
