// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A date picker with the date picked.
 */
public abstract class DatePickerField extends model.DateField {

    protected DatePickerField(int displayType) {
        super(displayType);
    }
}
