package model;

import java.util.ArrayList;

import chatmodel.Form;
import chatmodel.PaginationInfo;
import chatmodel.TableHeading;
import chatmodel.TableRow;

/**
 * A table whose rows expand into forms: headings, rows, one form per row, the forms' column
 * count and paging.
 */
public abstract class TableFormContent extends chatmodel.Message {
    public ArrayList<TableHeading> headings;
    public ArrayList<TableRow> rows;
    public ArrayList<Form> forms;
    public int formColumns;
    public PaginationInfo paging;

    public ArrayList<TableHeading> getHeadings() {
        return headings;
    }

    public ArrayList<TableRow> getRows() {
        return rows;
    }

    public ArrayList<Form> getForms() {
        return forms;
    }

    public int getColumns() {
        return formColumns;
    }

    protected TableFormContent(int type) {
        super(type);
    }
}
