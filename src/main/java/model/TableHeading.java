package model;

import org.json.JSONObject;

/**
 * A column heading of a table: width is a percentage from 1 to 100 (0 or none shares what is left);
 * the index column's heading carries a pixel width.
 */
public class TableHeading {
    public Integer width;
    public String label;
    public String alignment;
    public JSONObject channelExtensions;

    public TableHeading() {
    }

    public TableHeading(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width != null ? width : 0;
    }
}
