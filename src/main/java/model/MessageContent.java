package model;

import java.util.ArrayList;

import org.json.JSONObject;

import chatmodel.Action;

/**
 * What a chat message shows: its text, header and footer, its actions (global ones below the
 * bubble) and its channel extensions (the metadata, such as a live agent's name and avatar).
 */
public abstract class MessageContent extends ChatPayload {
    public String text;
    public String headerText;
    public String footerText;
    public ArrayList<Action> actions;
    public ArrayList<Action> globalActions;
    public JSONObject channelExtensions;

    public String getFooterText() {
        return footerText;
    }

    public ArrayList<Action> getActions() {
        return actions;
    }

    public JSONObject getMetadata() {
        return channelExtensions;
    }
}
