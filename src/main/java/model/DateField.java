package model;

/**
 * A date picker of a form; dates are yyyy-MM-dd strings.
 */
public class DateField extends cg.DateRule {
    public String defaultValue;

    protected DateField(int displayType) {
        super(displayType);
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getMinDate() {
        return min;
    }

    public String getMaxDate() {
        return max;
    }
}
