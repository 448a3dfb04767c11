/*
 * Groups a Span window, a raw item List, a RangeHolder and a label in final fields. The
 * constructor keeps the given list reference and does not copy it.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBundle {

    public static final int ZERO = 0;
    public final List items;
    public final RangeHolder holder;
    public final Span window;
    public final String label;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public MessageBundle(Span window, List items, RangeHolder holder, String label) {
        this.window = window;
        this.items = items;
        this.holder = holder;
        this.label = label;
    }

}
