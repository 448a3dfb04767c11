package model;

import java.util.ArrayList;
import org.json.JSONArray;

/**
 * A select field with several choices; its default value is the array of chosen option values.
 */
public class MultiSelectField extends cg.Prompt {
    public Object defaultValue;
    public ArrayList<chatmodel.SelectOption> options;
    public String layoutStyle;
    /** The values picked (a JSON array). */
    public Object value;

    protected MultiSelectField(int displayType) {
        super(displayType);
    }

    public String getLayoutStyle() {
        return layoutStyle;
    }

    public ArrayList<chatmodel.SelectOption> getOptions() {
        return options;
    }

    public JSONArray getDefaultValues() {
        return defaultValue instanceof JSONArray ? (JSONArray) defaultValue : null;
    }

    public void setDefaultValues(JSONArray values) {
        defaultValue = values;
    }
}
