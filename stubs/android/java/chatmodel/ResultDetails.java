// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import org.json.JSONObject;

/**
 * A postback action that submits a form: its payload goes back with the submitted fields.
 */
public class ResultDetails extends PostbackAction {
    public JSONObject payload;
}
