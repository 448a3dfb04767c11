package model;

/**
 * A time picker of a form.
 */
public class TimeField extends chatmodel.InputField {
    public String defaultValue;
    public String minTime;
    public String maxTime;

    protected TimeField(int displayType) {
        super(displayType);
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
