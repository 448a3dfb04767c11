// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import org.json.JSONObject;

/**
 * A message passed on as its raw JSON payload.
 */
public class RawMessage extends Message {
    public JSONObject payload;

    public RawMessage() {
        super(RAW);
    }
}
