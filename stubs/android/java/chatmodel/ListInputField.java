// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

/**
 * Picks one of its options.
 */
public class ListInputField extends InputField {
    public Object defaultValue;
    public ArrayList<SelectOption> options;
    public String layoutStyle;

    public ListInputField() {
        super(SINGLE_SELECT);
    }
}
