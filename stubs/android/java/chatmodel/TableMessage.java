// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

/**
 * A table, with optional paging.
 */
public class TableMessage extends Message {
    public ArrayList<TableHeading> headings;
    public ArrayList<TableRow> rows;
    public PaginationInfo pagination;

    public TableMessage() {
        super(TABLE);
    }
}
