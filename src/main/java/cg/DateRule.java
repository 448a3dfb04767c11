package cg;

/** The rule of a date field: its limits and the value, as date text. */
public final class DateRule extends FieldRule {
    public String min;
    public String max;
    public String value;

    @Override
    public int type() {
        return 3;
    }
}
