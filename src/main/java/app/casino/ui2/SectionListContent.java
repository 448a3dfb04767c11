/*
 * Restartable Compose content that redraws FetchCasinoGamesContinuation.show with a captured item
 * list, selected index, selection callback and widget callback. It passes the stored change mask
 * with bit 0 set after updateChangedFlags.
 */
package app.casino.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import runtime.UiStateFactory;
import fastlogin.WidgetCallback;

import java.util.List;

public final class SectionListContent implements Function2 {
    public final List items;
    /**
     * Index into items, passed through unchanged; no bounds check is made here.
     */
    public final int index;
    public final Function1 onSelect;
    public final WidgetCallback callback;
    public final int changed;

    public SectionListContent(List items, int index, Function1 onSelect, WidgetCallback callback, int changed) {
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        int flags = UiStateFactory.updateChangedFlags(this.changed | 1);
        Function1 function1 = this.onSelect;
        // Arguments go out in constructor order, followed by the composer and the rebuilt mask.
        FetchCasinoGamesContinuation.show(this.items, this.index, function1, this.callback, composer, flags);
        return Unit.INSTANCE;
    }
}
