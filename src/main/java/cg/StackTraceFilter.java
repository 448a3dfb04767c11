package cg;

/** The rule of a text field: its length limits (0 for none), its pattern and the value. */
public final class StackTraceFilter extends FieldRule {
    public int minLength;
    public int maxLength;
    public String pattern;
    public String value;

    @Override
    public int type() {
        return 1;
    }
}
