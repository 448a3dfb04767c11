// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

/**
 * An editable form.
 */
public class EditFormMessage extends Message {
    public String title;
    public ArrayList<Field> fields;
    public int formColumns;
    public String errorMessage;
    public boolean isSubmitted;

    public EditFormMessage() {
        super(EDIT_FORM);
    }
}
