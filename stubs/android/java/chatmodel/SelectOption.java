// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import org.json.JSONObject;

/**
 * One option of a select field.
 */
public class SelectOption {
    public String label;
    public Object value;
    public String imageUrl;
    public JSONObject channelExtensions;
}
