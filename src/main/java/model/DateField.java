package model;

/**
 * A date picker of a form; dates are yyyy-MM-dd strings.
 */
public class DateField extends chatmodel.InputField {
    public String defaultValue;
    public String minDate;
    public String maxDate;

    protected DateField(int displayType) {
        super(displayType);
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getMinDate() {
        return minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }
}
