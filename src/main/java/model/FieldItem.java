package model;

import org.json.JSONObject;

/**
 * A field of a form or table row; its type is how it is shown (the field display constants).
 */
public abstract class FieldItem {
    private final int displayType;
    public String label;
    public JSONObject channelExtensions;

    protected FieldItem(int displayType) {
        this.displayType = displayType;
    }

    /** How the field is shown. */
    public int displayType() {
        return displayType;
    }

    public int getType() {
        return displayType;
    }
}
