// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;


/**
 * An editable form.
 */
public class EditFormMessage extends model.EditFormContent {

    public EditFormMessage() {
        super(EDIT_FORM);
    }
}
