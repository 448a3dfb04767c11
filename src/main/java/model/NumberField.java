package model;

/**
 * A number input of a form.
 */
public class NumberField extends chatmodel.InputField {
    public Double defaultValue;
    public Double maxValue;
    public Double minValue;

    protected NumberField(int displayType) {
        super(displayType);
    }

    /** The default number, or Double.MIN_VALUE when the field has none. */
    public double getDefaultValue() {
        return defaultValue != null ? defaultValue : Double.MIN_VALUE;
    }
}
