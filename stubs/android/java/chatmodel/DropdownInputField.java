// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * Picks any of its options.
 */
public class DropdownInputField extends MultiSelectField {
    public DropdownInputField() {
        super(MULTI_SELECT);
    }
}
