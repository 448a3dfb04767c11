// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Picks one of its options.
 */
public class ListInputField extends SingleSelectField {
    public ListInputField() {
        super(SINGLE_SELECT);
    }
}
