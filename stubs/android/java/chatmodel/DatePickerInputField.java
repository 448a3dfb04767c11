// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Picks a date between minDate and maxDate.
 */
public class DatePickerInputField extends InputField {
    public String defaultValue;
    public String minDate;
    public String maxDate;

    public DatePickerInputField() {
        super(DATE_PICKER);
    }
}
