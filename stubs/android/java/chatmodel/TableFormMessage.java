// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A table whose rows expand into forms.
 */
public class TableFormMessage extends model.TableFormContent {
    public TableFormMessage() {
        super(TABLE_FORM);
    }
}
