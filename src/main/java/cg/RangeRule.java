package cg;

/** The rule of a number field: the value (Double.MIN_VALUE when none was entered) must be at most min
 * and at least max, as the row checks it (+/- infinity when the field has no limit). */
public abstract class RangeRule extends chatmodel.InputField {
    public double min = Double.POSITIVE_INFINITY;
    public double max = Double.NEGATIVE_INFINITY;
    public double value = Double.MIN_VALUE;

    protected RangeRule(int displayType) {
        super(displayType);
    }

    @Override
    public int type() {
        return 2;
    }
}
