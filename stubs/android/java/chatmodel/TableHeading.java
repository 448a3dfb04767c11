// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import org.json.JSONObject;

/**
 * A column heading of a table.
 */
public class TableHeading {
    public Integer width;
    public String label;
    public String alignment;
    public JSONObject channelExtensions;
}
