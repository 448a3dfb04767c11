/*
 * Captures every argument of one ChatJsonUtil.render call and replays that call each time it is
 * invoked with a composer. The composer comes from the first invoke argument; all other inputs
 * come from the fields, so repeated invocations render with the same captured values.
 */
package screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.ChatJsonUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.viewmodel.ProgressViewModel;

public final class ScreenContentLambda implements Function2 {
    public final Modifier state;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 onValueChange;
    public final Function1 onDismiss;
    public final ProgressViewModel colors;
    /**
     * Changed-flags value captured at construction; it is never changed, so each invocation
     * derives the same updated flags.
     */
    public final int flags;

    /**
     * Arguments are stored without checks. Null values are kept and only reach render when this
     * lambda is invoked.
     */
    public ScreenContentLambda(Modifier state, boolean enabled, String title, String subtitle, Function0 onConfirm, Function0 onCancel, Function1 onValueChange, Function1 onDismiss, ProgressViewModel colors, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Bit 0 is always forced on before updateChangedFlags, so stored flags 6 become 7. The incoming int
        // argument does not affect the result.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ProgressViewModel colors = this.colors;
        // Arguments go in the order they were captured, with the composer and the updated flags
        // last.
        ChatJsonUtil.render(this.state, this.enabled, this.title, this.subtitle, this.onConfirm, this.onCancel, this.onValueChange, this.onDismiss, colors, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
