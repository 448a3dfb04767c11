/*
 * Wraps a call to SectionContentKt.SectionContent as a Function2 that Compose invokes with a
 * Composer and an Integer. It stores a section, two callbacks, an item list, three booleans and a
 * changed-flags word, and forwards them in a fixed order with the composer and the adjusted flags.
 */
package casino.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.casino.section.SectionContentKt;
import app.casino.section.SectionInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All fields are final, so each invocation passes the same section and callbacks.
 */
public final class SectionContentLambda implements Function2 {
    public final SectionInfo state;
    public final Function1 onSelected;
    public final Function1 onRetry;
    public final List items;
    /**
     * The three booleans keep their constructor order, z to enabled, z2 to selected and z3 to
     * visible, and are passed on in that order.
     */
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final int flags;

    /**
     * Arguments are stored in the order given, with the last int becoming flags.
     */
    public SectionContentLambda(SectionInfo sectionInfo, Function1 function1, Function1 function12, List list, boolean z, boolean z2, boolean z3, int i) {
        this.state = sectionInfo;
        this.onSelected = function1;
        this.onRetry = function12;
        this.items = list;
        this.enabled = z;
        this.selected = z2;
        this.visible = z3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming Integer is unboxed but not used. The flags passed on are the captured flags
        // with bit 0 set, so 6 becomes 7 before updateChangedFlags.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SectionInfo sectionInfo = this.state;
        Function1 function1 = this.onSelected;
        Function1 function12 = this.onRetry;
        // Argument order must match SectionContent's parameters; swapping the two Function1
        // callbacks would still compile but call the wrong handler.
        SectionContentKt.SectionContent(sectionInfo, function1, function12, this.items, this.enabled, this.selected, this.visible, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
