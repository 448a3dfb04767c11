package model;

import org.json.JSONObject;

/**
 * One option of a select field.
 */
public class SelectOption {
    public String label;
    public Object value;
    public String imageUrl;
    public JSONObject channelExtensions;

    public Object getValue() {
        return value;
    }
}
