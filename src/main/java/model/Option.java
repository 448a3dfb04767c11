package model;

import org.json.JSONObject;

/**
 * An option shown as a chip: an action of a message, card or form (type one of the action
 * constants: 1 postback, 2 call, 3 url, 4 location, 5 share, 6 webview, 7 submit form).
 */
public class Option extends chatmodel.ResultCallback2 {
    public int type;
    public String label;
    public String imageUrl;
    public JSONObject channelExtensions;

    public int getType() {
        return type;
    }
}
