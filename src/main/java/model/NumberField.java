package model;

/**
 * A number input of a form.
 */
public class NumberField extends chatmodel.InputField {
    public Double defaultValue;
    public Double maxValue;
    public Double minValue;
    /** The number entered; Double.MIN_VALUE while there is none. */
    public double value = Double.MIN_VALUE;

    protected NumberField(int displayType) {
        super(displayType);
    }

    /** The default number, or Double.MIN_VALUE when the field has none. */
    public double getDefaultValue() {
        return defaultValue != null ? defaultValue : Double.MIN_VALUE;
    }
}
