package app.casino.ui2;

import actions.DelegatingAction;
import be.evvaria.meridianbet.common.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import images.SportDeltaTracker;
import kotlin.Unit;
import painting.Painter;
import resources.Painters;
import androidx.compose.runtime.Composer;
import runtime.RememberedValues;
import ui.ModifierCompanion;

/**
 * Clickable icon that swaps drawables with expanded: the close icon while expanded, the open icon
 * otherwise.
 */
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
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (this.expanded) {
                iconRes = R.drawable.ic_casino_feeling_lucky_close;
            } else {
                iconRes = R.drawable.ic_casino_feeling_lucky_open;
            }
            Painter painter = Painters.painterResource(iconRes, 0, composer);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Function0 function0 = this.onClick;
            // The replace group must be closed before the image call, and the remembered click
            // action lives inside it.
            composer.startReplaceGroup(1893085712);
            boolean changed = composer.changed(function0);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt only when onClick changes or nothing is stored yet, so
            // recompositions reuse the same instance.
            if (changed || remembered == RememberedValues.EMPTY) {
                remembered = new DelegatingAction(function0, 9);
                composer.updateRememberedValue(remembered);
            }
            Function0 function02 = (Function0) remembered;
            composer.end(false);
            SportDeltaTracker.image(painter, null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.a_2.e(modifier, false, null, function02, 7), 50), null, null, 0.0F, null, composer, 48, 120);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
