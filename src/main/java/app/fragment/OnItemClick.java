/*
 * Immutable value holding one int id. equals and hashCode use only itemId, so two instances with
 * the same id are equal and hash alike.
 */
package app.fragment;

public final class OnItemClick {
    public final int itemId;

    public OnItemClick(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof OnItemClick)) {
            return false;
        } else {
            OnItemClick otherClick = (OnItemClick)other;
            return this.itemId == otherClick.itemId;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.itemId);
    }

    @Override
    public final String toString() {
        // Example: id 7 gives the string OnItemClick(id=7).
        StringBuilder builder = (new StringBuilder("OnItemClick(id=")).append(this.itemId);
        return builder.append(')').toString();
    }
}
