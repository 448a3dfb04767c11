/*
 * A single Function2 type serves three composable call sites: two kinds forward a title, modifier
 * and Function1 to BaseVerifyDialog, and the third casts the stored content to WidgetCallback for
 * CasinoWidgetsKt.WidgetContent. Each branch forces bit 0 of the stored changed word, adjusts it
 * through updateChangedFlags and passes the composer along.
 */
package casino.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fastlogin.WidgetCallback;
import app.widgets.CasinoWidgetsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that renders one of three contents for a title, chosen by {@link #$kind}.
 */
public final class ComposableLambda implements Function2 {
    public final int $kind;
    public final int $$changed;
    public final Modifier $action;
    public final Function1 $content;
    public final String $title;

    /**
     * The kind comes from the last argument; with a kind of 2 or more, invoke casts the Function1
     * to WidgetCallback and throws ClassCastException if it is not one.
     */
    public ComposableLambda(String str, Modifier action, Function1 function1, int i, int i2) {
        this.$kind = i2;
        this.$title = str;
        this.$action = action;
        this.$content = function1;
        this.$$changed = i;
    }

    /**
     * Fixes kind to 2 and stores the callback in $content, so invoke always takes the widget
     * branch.
     */
    public ComposableLambda(String str, WidgetCallback widgetCallback, Modifier action, int i) {
        this.$kind = 2;
        this.$title = str;
        this.$content = widgetCallback;
        this.$action = action;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        // Kind 0 calls showContent, 1 calls showContentWithAction, and any other value, such as 2
        // or -1, goes to the widget branch.
        switch (kind) {
            case 0: {
                changed.intValue();
                int dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BaseVerifyDialog.showContent(this.$title, this.$action, this.$content, composer, dirty);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BaseVerifyDialog.showContentWithAction(this.$title, this.$action, this.$content, composer, dirty);
                return Unit.INSTANCE;
            }
            default: {
                // Only checks the Integer for null, throwing NullPointerException as the unboxing
                // in the other branches would.
                changed.getClass();
                int dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The cast succeeds when the object was built with the WidgetCallback constructor.
                CasinoWidgetsKt.WidgetContent(this.$title, (WidgetCallback) this.$content, this.$action, composer, dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
