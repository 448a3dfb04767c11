// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A list of forms.
 */
public class FormMessage extends model.FormListContent {
    public FormMessage() {
        super(FORM);
    }
}
