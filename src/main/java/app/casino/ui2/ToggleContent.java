/*
 * Compose content that draws ApiEndpoints.show for a captured flag with a zero change mask.
 */
package app.casino.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ToggleContent implements Function2 {
    public final boolean flag;

    public ToggleContent(boolean flag) {
        this.flag = flag;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Drawing is skipped only when the mask's low two bits are 2 and the composer may skip.
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
            ApiEndpoints.show(this.flag, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
