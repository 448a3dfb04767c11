// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Picks a time between minTime and maxTime.
 */
public class TimePickerInputField extends model.TimeField {
    public TimePickerInputField() {
        super(TIME_PICKER);
    }
}
