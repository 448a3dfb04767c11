package model;

import java.util.ArrayList;

import chatmodel.Field;

/**
 * A form to fill in: its title, fields, column count, error message and whether it was sent.
 */
public abstract class EditFormContent extends chatmodel.ChatPayloadBase {
    public String title;
    public ArrayList<Field> fields;
    public int formColumns;
    public String errorMessage;
    public boolean isSubmitted;

    public String getTitle() {
        return title;
    }

    public ArrayList<Field> getFields() {
        return fields;
    }

    public int getColumns() {
        return formColumns;
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    protected EditFormContent(int type) {
        super(type);
    }
}
