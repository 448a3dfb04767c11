package model;

/**
 * A text message that a reply can quote: its text.
 */
public abstract class UserTextContent extends TextContent {
    public String getText() {
        return text;
    }


    protected UserTextContent(int type) {
        super(type);
    }
}
