// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * A form: title, fields and actions.
 */
public class Form {
    public String title;
    public ArrayList<Field> fields;
    public ArrayList<Action> actions;
    public JSONObject channelExtensions;
}
