package model;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * One row of a table: its cells, one field per column.
 */
public class TableRowData {
    public ArrayList<chatmodel.Field> cells;
    public JSONObject channelExtensions;
}
