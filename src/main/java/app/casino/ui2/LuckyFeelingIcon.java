/*
 * Compose content that draws a clickable lucky-feeling image whose icon depends on the expanded
 * flag. The click handler is wrapped once in a DelegatingAction and remembered. A new wrapper is
 * made only when onClick changes, so recompositions reuse the same lambda.
 */
package app.casino.ui2;

import actions.DelegatingAction;
import be.evvaria.meridianbet.common.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class LuckyFeelingIcon implements Function2 {
    public final boolean expanded;
    public final Function0 onClick;

    public LuckyFeelingIcon(Function0 onClick, boolean expanded) {
        this.expanded = expanded;
        this.onClick = onClick;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int iconRes;
        Composer composer = (Composer) composerObj;
        // Work is skipped only when the low two bits of the mask are 2 and the composer reports it
        // may skip; otherwise the image is rebuilt.
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
            // When expanded it shows the close icon; when collapsed it shows the open icon.
            if (this.expanded) {
                iconRes = R.drawable.ic_casino_feeling_lucky_close;
            } else {
                iconRes = R.drawable.ic_casino_feeling_lucky_open;
            }
            Painter painter = PainterResources_androidKt.painterResource(iconRes, composer, 0);
            Modifier.Companion modifier = Modifier.Companion;
            Function0 function0 = this.onClick;
            composer.startReplaceGroup(1893085712);
            boolean changed = composer.changed(function0);
            Object remembered = composer.rememberedValue();
            // Empty marks a first composition with nothing remembered yet; a changed onClick also
            // forces a new wrapper.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new DelegatingAction(function0, 9);
                composer.updateRememberedValue(remembered);
            }
            Function0 function02 = (Function0) remembered;
            composer.endReplaceGroup();
            // The image has no content description, is made clickable with the remembered wrapper,
            // and is then sized to 50.
            ImageKt.Image(painter, null, SizeKt.size(ClickableKt.clickable(modifier, true, null, null, function02), 50), null, null, 0.0F, null, composer, 48, 120);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
