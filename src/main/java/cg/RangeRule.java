package cg;

/** The rule of a number field: its limits and the value. */
public final class RangeRule extends FieldRule {
    public double min;
    public double max;
    public double value;

    @Override
    public int type() {
        return 2;
    }
}
