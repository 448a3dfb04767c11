package model;

/**
 * A number input of a form; the rule holds its limits and the number entered.
 */
public class NumberField extends cg.RangeRule {
    public Double defaultValue;

    protected NumberField(int displayType) {
        super(displayType);
    }

    /** The largest number allowed (the rule's min, as the row checks it), or null for none. */
    public Double getMaxValue() {
        return min != Double.POSITIVE_INFINITY ? min : null;
    }

    /** The smallest number allowed (the rule's max, as the row checks it), or null for none. */
    public Double getMinValue() {
        return max != Double.NEGATIVE_INFINITY ? max : null;
    }

    /** The default number, or Double.MIN_VALUE when the field has none. */
    public double getDefaultValue() {
        return defaultValue != null ? defaultValue : Double.MIN_VALUE;
    }
}
