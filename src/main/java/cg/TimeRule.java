package cg;

/** The rule of a time field: its limits and the value, as HH:mm text. */
public final class TimeRule extends FieldRule {
    public String min;
    public String max;
    public String value;

    @Override
    public int type() {
        return 4;
    }
}
