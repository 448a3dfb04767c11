// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Picks a time between minTime and maxTime.
 */
public class TimePickerInputField extends TimePickerField {
    public TimePickerInputField() {
        super(TIME_PICKER);
    }
}
