/*
 * Pairs a name with a raw List of values in final fields. The constructor stores the list
 * reference as given.
 */
package app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {

    public static final int EMPTY_COUNT = 0;
    public final String name;
    public final List values;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public NamedList(String name, List values) {
        this.name = name;
        this.values = values;
    }
}
