/*
 * Restartable Compose content that redraws ApiEndpoints.show with a captured boolean and the
 * stored change mask, with bit 0 set.
 */
package app.casino.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import runtime.UiStateFactory;

public final class FlagContent implements Function2 {
    public final boolean flag;
    public final int changed;

    /**
     * Arguments come in the order changed, then flag, which is the reverse of the field order.
     */
    public FlagContent(int changed, boolean flag) {
        this.flag = flag;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        int flags = UiStateFactory.updateChangedFlags(this.changed | 1);
        ApiEndpoints.show(this.flag, composer, flags);
        return Unit.INSTANCE;
    }
}
