/*
 * Holds a one-choice select field's options, layout style, default and picked value; the default
 * stays an untyped Object as read and can be cleared.
 */
package model;

import java.util.ArrayList;

/**
 * A select field with one choice.
 */
public class SingleSelectField extends cg.Prompt {
    public Object defaultValue;
    public ArrayList<chatmodel.SelectOption> options;
    public String layoutStyle;
    /** The value picked. */
    public String value;

    protected SingleSelectField(int displayType) {
        super(displayType);
    }

    public String getLayoutStyle() {
        return layoutStyle;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public ArrayList<chatmodel.SelectOption> getOptions() {
        return options;
    }

    /**
     * After this, getDefaultValue returns null until the field is set again.
     */
    public void clearDefaultValue() {
        defaultValue = null;
    }
}
