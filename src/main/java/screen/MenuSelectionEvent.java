/*
 * A Route that carries a menu id. Two events are equal exactly when their ids match, and the hash
 * comes from the id alone, so equal events hash alike in sets and maps.
 */
package screen;

import android.support.v4.media.session.a_2;

public final class MenuSelectionEvent extends Route {
    public final int menuId;

    public MenuSelectionEvent(int menuId) {
        this.menuId = menuId;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        // The instanceof test also returns false for null.
        if(!(obj instanceof MenuSelectionEvent)) {
            return false;
        }
        return this.menuId == ((MenuSelectionEvent)obj).menuId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.menuId);
    }

    @Override
    public final String toString() {
        return a_2.r(new StringBuilder("OnOpenLocationOnSport(menuId="), this.menuId, ")");
    }
}
