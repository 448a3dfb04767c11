// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A time picker with the time picked.
 */
public abstract class TimePickerField extends model.TimeField {

    protected TimePickerField(int displayType) {
        super(displayType);
    }
}
