package cg;

/** The rule of a date field: its limits and the value, as yyyy-MM-dd text. */
public abstract class DateRule extends chatmodel.InputField {
    public String min;
    public String max;
    public String value;

    protected DateRule(int displayType) {
        super(displayType);
    }

    @Override
    public int type() {
        return 3;
    }
}
