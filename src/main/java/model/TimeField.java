/*
 * Holds a form time picker's default value and reads its earliest and latest times from the rule's
 * min and max strings.
 */
package model;

/**
 * A time picker of a form.
 */
public class TimeField extends cg.TimeRule {
    public String defaultValue;

    protected TimeField(int displayType) {
        super(displayType);
    }

    public String getMinTime() {
        return min;
    }

    public String getMaxTime() {
        return max;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
