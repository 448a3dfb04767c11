package model;

/**
 * A text message asking for a rating, shown as stars.
 */
public abstract class RichTextContent extends TextContent {

    protected RichTextContent(int type) {
        super(type);
    }
}
