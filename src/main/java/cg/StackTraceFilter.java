package cg;

/** The rule of a text field: its length limits (0 for none), its pattern and the value. */
public abstract class StackTraceFilter extends chatmodel.InputField {
    public int minLength;
    public int maxLength;
    public String pattern;
    public String value;

    protected StackTraceFilter(int displayType) {
        super(displayType);
    }

    @Override
    public int type() {
        return 1;
    }
}
