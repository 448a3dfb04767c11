/*
 * Restartable Compose content that calls CasinoScreen.showCasinoContent again with the thirteen
 * values captured by the constructor. Nothing is computed here. invoke only rebuilds the two
 * change masks and forwards every field in constructor order, together with the Composer it is
 * given.
 */
package app.casino.ui2;

import java.util.List;

import be.evvaria.meridianbet.casino.CasinoActivity;

import casino.ui.ResultHandlerLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.MutableStateHolder;
import runtime.UiStateFactory;

import scroll.ListScrollState;

import app.viewmodel.CasinoViewModel;
import app.viewmodel.CasinoViewModel2;

public final class CasinoScreenContent implements Function2 {
    public final CasinoActivity activity;
    public final ResultHandlerLambda resultHandler;
    public final Function1 callback;
    public final ListScrollState scrollState;
    public final List items;
    public final MutableStateHolder firstState;
    public final MutableStateHolder secondState;
    public final Function1 onSelect;
    public final Function2 onAction;
    public final CasinoViewModel2 casinoViewModel2;
    public final boolean flag;
    public final List extraItems;
    public final CasinoViewModel casinoViewModel;
    /**
     * First change mask; invoke sets bit 0 on it before passing it through updateChangedFlags.
     */
    public final int changed;
    /**
     * Second change mask for the callee's later parameters; unlike changed, it is passed without
     * forcing bit 0.
     */
    public final int changed1;

    public CasinoScreenContent(CasinoActivity activity, ResultHandlerLambda resultHandler, Function1 callback, ListScrollState scrollState, List items, MutableStateHolder firstState, MutableStateHolder secondState, Function1 onSelect, Function2 onAction, CasinoViewModel2 casinoViewModel2, boolean flag, List extraItems, CasinoViewModel casinoViewModel, int changed, int changed1) {
        this.activity = activity;
        this.resultHandler = resultHandler;
        this.callback = callback;
        this.scrollState = scrollState;
        this.items = items;
        this.firstState = firstState;
        this.secondState = secondState;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.casinoViewModel2 = casinoViewModel2;
        this.flag = flag;
        this.extraItems = extraItems;
        this.casinoViewModel = casinoViewModel;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        int flags = UiStateFactory.updateChangedFlags(this.changed | 1);
        // The two masks must reach showCasinoContent in the order flags, then flags1, matching its
        // trailing parameters.
        int flags1 = UiStateFactory.updateChangedFlags(this.changed1);
        ResultHandlerLambda handler = this.resultHandler;
        List list = this.extraItems;
        CasinoViewModel viewModel = this.casinoViewModel;
        // Argument order mirrors the constructor's. Several parameters share loose types such as
        // Function1, List and MutableStateHolder, so a swap would still compile and must be caught
        // by hand in both places.
        CasinoScreen.showCasinoContent(this.activity, handler, this.callback, this.scrollState, this.items, this.firstState, this.secondState, this.onSelect, this.onAction, this.casinoViewModel2, this.flag, list, viewModel, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
