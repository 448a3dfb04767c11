// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

/**
 * A list of read-only forms, with optional paging.
 */
public class FormMessage extends Message {
    public ArrayList<Form> forms;
    public int formColumns;
    public PaginationInfo pagination;

    public FormMessage() {
        super(FORM);
    }
}
