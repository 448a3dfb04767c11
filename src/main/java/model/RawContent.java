package model;

import org.json.JSONObject;

/**
 * A message the chat shows as its raw JSON payload.
 */
public abstract class RawContent extends chatmodel.Message {
    public JSONObject payload;

    public JSONObject getPayload() {
        return payload;
    }


    protected RawContent(int type) {
        super(type);
    }
}
