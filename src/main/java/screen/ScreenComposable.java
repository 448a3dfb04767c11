package screen;

import L.r1_2;

import N.q_2;

import V.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws a bar whose content is TopBarContent built from the two callback and label pairs.
 */
public final class ScreenComposable implements Function2 {
    public final Function1 leading;
    public final String leadingLabel;
    public final Function1 trailing;
    public final String trailingLabel;

    public ScreenComposable(Function1 function1, String string, Function1 function12, String string1) {
        this.leading = function1;
        this.leadingLabel = string;
        this.trailing = function12;
        this.trailingLabel = string1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument carries change flags; only its low two bits are checked here.
        q_2 composer = (q_2)object;
        // Skips recomposition when nothing changed.
        if((((Number)object2).intValue() & 3) == 2 && composer.y()) {
            composer.M();
            return Unit.INSTANCE;
        }
        // The content lambda is keyed by this fixed number. Changing it changes how the composer
        // identifies the group.
        r1_2.a(null, null, null, null, null, null, 0, false, null, false, null, 0f, 0L, 0L, 0L, 0L, 0L, c_2.b(-255971439, new TopBarContent(this.leading, this.leadingLabel, this.trailing, this.trailingLabel), composer), composer, 0, 0xC00000, 0x1FFFF);
        return Unit.INSTANCE;
    }
}
