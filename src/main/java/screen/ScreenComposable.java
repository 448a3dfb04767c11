/*
 * A composable lambda that renders a Scaffold. Its last composable argument is a remembered
 * TopBarContent built from the two function-and-label pairs. The composer and the changed flags
 * arrive as the two untyped invoke arguments.
 */
package screen;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    /**
     * Stored only to pass, together with leadingLabel, to TopBarContent on each composition. The
     * same holds for trailing and trailingLabel.
     */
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
        Composer composer = (Composer)object;
        // Skips recomposition when nothing changed.
        if((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
            // Skipping happens only when flags & 3 equals 2 and the composer allows it. Example:
            // flags 6 (binary 110) give 2 and may skip, while flags 7 give 3 and always recompose.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The TopBarContent is wrapped in a lambda remembered with this composer. Recomposition
        // can then reuse the lambda instance and update its captured pair values.
        ScaffoldKt.Scaffold(null, null, null, null, null, null, 0, false, null, false, null, 0f, 0L, 0L, 0L, 0L, 0L, ComposableLambdaKt.rememberComposableLambda(-255971439, true, new TopBarContent(this.leading, this.leadingLabel, this.trailing, this.trailingLabel), composer, 54), composer, 0, 0xC00000, 0x1FFFF);
        return Unit.INSTANCE;
    }
}
