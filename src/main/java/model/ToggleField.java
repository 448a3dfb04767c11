package model;

/**
 * A switch of a form: the value sent when on or off, and the default one.
 */
public class ToggleField extends chatmodel.InputField {
    public Object defaultValue;
    public Object valueOff;
    public Object valueOn;
    public String labelOff;
    public String labelOn;

    protected ToggleField(int displayType) {
        super(displayType);
    }

    /** Kind 5: a switch always has a value, so the row's validation passes it. */
    @Override
    public int type() {
        return 5;
    }

    public String getOnValue() {
        return valueOn != null ? String.valueOf(valueOn) : null;
    }

    public String getOffValue() {
        return valueOff != null ? String.valueOf(valueOff) : null;
    }

    public String getDefaultValue() {
        return defaultValue != null ? String.valueOf(defaultValue) : null;
    }
}
