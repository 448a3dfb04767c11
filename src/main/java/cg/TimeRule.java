package cg;

/** The rule of a time field: its limits and the value, as HH:mm text. */
public abstract class TimeRule extends chatmodel.InputField {
    public String min;
    public String max;
    public String value;

    protected TimeRule(int displayType) {
        super(displayType);
    }

    @Override
    public int type() {
        return 4;
    }
}
