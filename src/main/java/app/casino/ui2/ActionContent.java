/*
 * Restartable Compose content that redraws one of two composables with the arguments captured when
 * it was built. The variant field is set by whichever constructor was used, and it decides both
 * which composable runs and how the untyped shared fields are cast back. Variant 0 calls
 * ApiEndpoints.showAction and variant 1 calls GameListContent.show. Each passes the stored change
 * mask with bit 0 set, after updateChangedFlags.
 */
package app.casino.ui2;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import gamelist.GameListContent;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import runtime.UiStateFactory;
import app.viewmodel.CasinoViewModel2;

public final class ActionContent implements Function2 {
    /**
     * Either 0 or 1, and it must match the constructor that filled the other fields, since invoke
     * casts them according to it.
     */
    public final int variant;
    public final Serializable data;
    public final Object extra;
    public final boolean flag;
    public final Function1 callback;
    public final Object target;
    public final int changed;

    public ActionContent(String data, String extra, boolean flag, Function1 callback, Function0 target, int changed) {
        this.variant = 0;
        this.data = data;
        this.extra = extra;
        this.flag = flag;
        this.callback = callback;
        this.target = target;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int flags = UiStateFactory.updateChangedFlags(this.changed | 1);
                ApiEndpoints.showAction((String) this.data, (String) this.extra, this.flag, this.callback, (Function0) this.target, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int flags2 = UiStateFactory.updateChangedFlags(this.changed | 1);
                GameListContent.show((ArrayList) this.data, this.callback, (Function1) this.extra, (CasinoViewModel2) this.target, this.flag, composer2, flags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 1 stores the game list in data and the Function1 in extra; invoke passes callback
     * before extra to GameListContent.show.
     */
    public ActionContent(ArrayList data, Function1 callback, Function1 extra, CasinoViewModel2 target, boolean flag, int changed) {
        this.variant = 1;
        this.data = data;
        this.callback = callback;
        this.extra = extra;
        this.target = target;
        this.flag = flag;
        this.changed = changed;
    }
}
