package model;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * One form of a form or table-form message: its title, fields and actions.
 */
public class FormData {
    public String title;
    public ArrayList<chatmodel.Field> fields;
    public ArrayList<chatmodel.Action> actions;
    public JSONObject channelExtensions;
}
