// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Picks a date between minDate and maxDate.
 */
public class DatePickerInputField extends DatePickerField {
    public DatePickerInputField() {
        super(DATE_PICKER);
    }
}
