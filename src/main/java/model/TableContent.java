/*
 * Holds a table message's column headings, rows and paging; only the rows have a getter, and
 * subclasses give their message type to the base constructor.
 */
package model;

import java.util.ArrayList;

import chatmodel.PaginationInfo;
import chatmodel.TableHeading;
import chatmodel.TableRow;

/**
 * A table: its column headings, rows and paging.
 */
public abstract class TableContent extends chatmodel.Message {
    public ArrayList<TableHeading> headings;
    public ArrayList<TableRow> rows;
    public PaginationInfo paging;

    public ArrayList<TableRow> getRows() {
        return rows;
    }

    protected TableContent(int type) {
        super(type);
    }
}
