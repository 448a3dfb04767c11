// Stand-in for LiveChat's chat-window library (com.livechatinc.inappchat): not the vendor's code.
package com.livechatinc.inappchat;

import java.util.HashMap;

/**
 * The chat group and the visitor's name and e-mail that the chat page is opened with.
 */
public class ChatWindowConfiguration {

    private final HashMap<String, String> params = new HashMap<>();

    public ChatWindowConfiguration(String groupId, String visitorName, String visitorEmail) {
        params.put("KEY_GROUP_ID", groupId);
        params.put("KEY_VISITOR_NAME", visitorName);
        params.put("KEY_VISITOR_EMAIL", visitorEmail);
    }

    /** The settings by key (KEY_GROUP_ID, KEY_VISITOR_NAME, KEY_VISITOR_EMAIL). */
    public HashMap<String, String> a() {
        return params;
    }
}
