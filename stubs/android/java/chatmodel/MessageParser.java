// Stand-in for the Oracle Digital Assistant client SDK's message parser: not the vendor's code.
package chatmodel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A bot's message payload ({"type": ..., ...}) as the message model: "text" a TextMessage, "card"
 * a CardMessage of its cards (layout "vertical" 2, else 1 horizontal), each with its header,
 * footer and postback actions (type 1, label, postback), "attachment" an AttachmentMessage of its
 * attachment (type, url, title). Null for a null payload or other types.
 */
public final class MessageParser {

    public static Message parse(JSONObject payload) {
        if (payload == null) return null;
        Message message;
        String type = payload.optString("type");
        if ("card".equals(type)) {
            CardMessage cards = new CardMessage();
            cards.layout = "vertical".equals(payload.optString("layout")) ? 2 : 1;
            cards.cards = new ArrayList<>();
            JSONArray list = payload.optJSONArray("cards");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                Card card = new Card();
                card.title = item.optString("title", null);
                card.description = item.optString("description", null);
                card.url = item.optString("url", null);
                card.imageUrl = item.optString("imageUrl", null);
                card.actions = actions(item.optJSONArray("actions"));
                cards.cards.add(card);
            }
            message = cards;
        } else if ("text".equals(type)) {
            message = new TextMessage();
        } else if ("attachment".equals(type)) {
            AttachmentMessage attached = new AttachmentMessage();
            JSONObject file = payload.optJSONObject("attachment");
            attached.attachment = new Attachment();
            attached.attachment.type = file.optString("type", null);
            attached.attachment.url = file.optString("url", null);
            attached.attachment.title = file.optString("title", null);
            message = attached;
        } else {
            return null;
        }
        message.text = payload.optString("text", null);
        message.headerText = payload.optString("headerText", null);
        message.footerText = payload.optString("footerText", null);
        message.actions = actions(payload.optJSONArray("actions"));
        message.globalActions = actions(payload.optJSONArray("globalActions"));
        return message;
    }

    /** The postback actions of a list; null for none, as the message rows take it. */
    private static ArrayList<Action> actions(JSONArray list) {
        if (list == null) return null;
        ArrayList<Action> actions = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null || !"postback".equals(item.optString("type"))) continue;
            PostbackAction action = new PostbackAction();
            action.type = Action.POSTBACK;
            action.label = item.optString("label", null);
            action.imageUrl = item.optString("imageUrl", null);
            action.postback = item.opt("postback") == null ? null : item.opt("postback").toString();
            actions.add(action);
        }
        return actions.isEmpty() ? null : actions;
    }
}
