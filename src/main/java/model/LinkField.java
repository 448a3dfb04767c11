package model;

/**
 * A read-only field showing a link: the value is the URL, the link label its text.
 */
public class LinkField extends chatmodel.ReadOnlyField {
    public String linkLabel;

    protected LinkField(int displayType) {
        super(displayType);
    }

    public String getLinkText() {
        return linkLabel;
    }
}
