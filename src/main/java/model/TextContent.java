package model;

/**
 * A text message: its text (MessageContent.text) and the smaller text under it.
 */
public abstract class TextContent extends chatmodel.Message {
    public String subText;


    protected TextContent(int type) {
        super(type);
    }
}
