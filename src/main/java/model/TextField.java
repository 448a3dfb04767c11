package model;

/**
 * A field that only shows its value (text, media, link or action), with its column width and
 * alignment.
 */
public class TextField extends chatmodel.Field {
    public Integer width;
    public String alignment;
    public Object value;

    protected TextField(int displayType) {
        super(displayType);
    }

    public String getValue() {
        return value != null ? String.valueOf(value) : null;
    }

    public int getWidth() {
        return width != null ? width : 0;
    }

    /** Whether the display type name is a read-only one (text, media, link, action). */
    public static boolean isTextType(String displayType) {
        return "text".equals(displayType) || "media".equals(displayType) || "link".equals(displayType)
                || "action".equals(displayType);
    }
}
