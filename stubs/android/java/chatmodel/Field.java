// Stand-in for the Oracle Digital Assistant client SDK's message model: not the vendor's code.
package chatmodel;

/**
 * A field of a form or table row.
 */
public abstract class Field extends model.FieldItem {
    public static final int TEXT = 1;
    public static final int LINK = 2;
    public static final int MEDIA = 3;
    public static final int ACTION = 4;
    public static final int SINGLE_SELECT = 5;
    public static final int MULTI_SELECT = 6;
    public static final int DATE_PICKER = 7;
    public static final int TIME_PICKER = 8;
    public static final int TOGGLE = 9;
    public static final int TEXT_INPUT = 10;
    public static final int NUMBER_INPUT = 11;

    protected Field(int displayType) {
        super(displayType);
    }
}
