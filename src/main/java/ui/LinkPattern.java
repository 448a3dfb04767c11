package ui;

import java.util.regex.Pattern;

/** Which text of a message is shown as a link. */
public final class LinkPattern {
    public final Pattern pattern;

    public LinkPattern(Pattern pattern) {
        this.pattern = pattern;
    }
}
