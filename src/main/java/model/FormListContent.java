package model;

import java.util.ArrayList;

import chatmodel.Form;
import chatmodel.PaginationInfo;

/**
 * A list of read-only forms: the forms, their column count and paging.
 */
public abstract class FormListContent extends chatmodel.Message {
    public ArrayList<Form> forms;
    public int formColumns;
    public PaginationInfo paging;

    public PaginationInfo getPaging() {
        return paging;
    }

    public int getColumns() {
        return formColumns;
    }

    public ArrayList<Form> getForms() {
        return forms;
    }

    protected FormListContent(int type) {
        super(type);
    }
}
