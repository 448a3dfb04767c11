// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

/**
 * Picks any of its options.
 */
public class DropdownInputField extends InputField {
    public Object defaultValue;
    public ArrayList<SelectOption> options;
    public String layoutStyle;

    public DropdownInputField() {
        super(MULTI_SELECT);
    }
}
