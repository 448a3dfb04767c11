package cg;

/**
 * A form field the user fills in, seen as its validation rule: its kind (1 text, 2 number, 3 date,
 * 4 time, 5 toggle, 6 file, 7 choices), whether a value is required, and the message shown when
 * the value fails.
 */
public abstract class FieldRule extends chatmodel.FormField {
    public boolean required;
    public String message;

    protected FieldRule(int displayType) {
        super(displayType);
    }

    public abstract int type();
}
