package cg;

/**
 * A validation rule of a form field: its kind (1 text, 2 number, 3 date, 4 time, 6 file, 7
 * choices), whether a value is required, and the message shown when the value fails.
 */
public abstract class FieldRule {
    public boolean required;
    public String message;

    public abstract int type();
}
