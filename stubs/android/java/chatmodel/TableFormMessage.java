// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

/**
 * A table whose rows open forms, with optional paging.
 */
public class TableFormMessage extends Message {
    public ArrayList<TableHeading> headings;
    public ArrayList<TableRow> rows;
    public ArrayList<Form> forms;
    public int formColumns;
    public PaginationInfo pagination;

    public TableFormMessage() {
        super(TABLE_FORM);
    }
}
