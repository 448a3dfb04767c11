// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * A row of a table.
 */
public class TableRow {
    public ArrayList<Field> fields;
    public JSONObject channelExtensions;
}
