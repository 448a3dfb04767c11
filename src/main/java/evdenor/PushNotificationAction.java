/*
 * Builds a notification action from a JSON string with id, action and label fields. Only id is
 * required: empty input, an empty id or malformed JSON returns null. An empty action or label is
 * only logged, and the object is still returned.
 */
package evdenor;

import android.text.TextUtils;

import util.AccessSettings;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushNotificationAction {
    public String messageId;
    public String actionName;
    public String labelText;

    public static PushNotificationAction fromJson(String str) {
        Logger2.log(2, android.support.v4.media.session.a_2.o("PIONB gO flatString: ", str));
        if (TextUtils.isEmpty(str)) {
            Logger2.log(2, "PIOINB gO flatString null");
            return null;
        }
        PushNotificationAction pushNotificationAction = new PushNotificationAction();
        try {
            JSONObject jSONObject = new JSONObject(str);
            String id = AccessSettings.optString("id", jSONObject);
            // Without an id no object is returned, even when action and label are present.
            if (TextUtils.isEmpty(id)) {
                Logger2.log(2, "PIOINB gO id is empty");
                return null;
            }
            pushNotificationAction.messageId = id;
            String action = AccessSettings.optString("action", jSONObject);
            // Missing action or label does not stop parsing; the field is set to whatever
            // optString returned.
            if (TextUtils.isEmpty(action)) {
                Logger2.log(2, "PIOINB gO action is empty");
            }
            pushNotificationAction.actionName = action;
            String label = AccessSettings.optString("label", jSONObject);
            if (TextUtils.isEmpty(label)) {
                Logger2.log(2, "PIOINB gO label is empty");
            }
            pushNotificationAction.labelText = label;
            return pushNotificationAction;
        } catch (JSONException e) {
            Logger2.log(2, "PIOINB gO " + e.getMessage());
            return null;
        }
    }
}
