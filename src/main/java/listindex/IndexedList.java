/*
 * Pairs a copied list of items with an index, comparing and hashing by the items alone.
 */
package listindex;

import java.util.ArrayList;

public final class IndexedList {

    public final ArrayList items;

    public final int index;

    public IndexedList(ArrayList items, int index) {
        // Because the list is copied, later changes to the caller's list do not show here, and a
        // null list throws.
        this.items = new ArrayList(items);
        this.index = index;
    }

    // Only the items take part in equality; the index is ignored
    @Override
    public final boolean equals(Object o) {
        return !(o instanceof IndexedList) ? false : this.items.equals(((IndexedList) o).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        // Items [1, 2] print as "{ [1, 2] }".
        return "{ " + this.items + " }";
    }
}
