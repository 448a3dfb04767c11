/*
 * Wraps a call to CasinoScreen as a Function2 that Compose invokes with a Composer and an Integer.
 * It holds the activity, navigation state, callbacks, config and view models, and passes them
 * unchanged in a fixed order each time it is invoked. Only the flags word is adjusted, through
 * updateChangedFlags, before the call.
 */
package casino.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import be.evvaria.meridianbet.casino.CasinoActivity;

import casino.ui.CasinoConfig;
import casino.ui.CasinoPageState;
import casino.ui.ResultHandlerLambda;

import app.viewmodel.CasinoNavigationViewModel;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.CasinoViewModel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Its fields are final, so each recomposition through this object sees the same arguments.
 */
public final class CasinoRouteContent implements Function2 {
    public final CasinoActivity activity;
    public final MutableState navigator;
    public final Function1 onBack;
    public final CasinoPageState route;
    /**
     * Result handler forwarded to CasinoScreen in its fifth position.
     */
    public final ResultHandlerLambda filter;
    public final CasinoViewModel2 repository;
    public final Function0 onClose;
    public final CasinoConfig config;
    public final CasinoViewModel viewModel;
    public final CasinoNavigationViewModel tracker;
    /**
     * Changed-flags word for CasinoScreen; invoke forces its bit 0 on every call.
     */
    public final int flags;

    /**
     * Each argument is stored in the field of the same position, with i becoming flags.
     */
    public CasinoRouteContent(CasinoActivity casinoActivity, MutableState mutableStateHolder, Function1 function1, CasinoPageState casinoPageState, ResultHandlerLambda filterLambda, CasinoViewModel2 casinoViewModel2, Function0 function0, CasinoConfig casinoConfig, CasinoViewModel casinoViewModel, CasinoNavigationViewModel casinoNavigationViewModel, int i) {
        this.activity = casinoActivity;
        this.navigator = mutableStateHolder;
        this.onBack = function1;
        this.route = casinoPageState;
        this.filter = filterLambda;
        this.repository = casinoViewModel2;
        this.onClose = function0;
        this.config = casinoConfig;
        this.viewModel = casinoViewModel;
        this.tracker = casinoNavigationViewModel;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The unboxed Integer is not used; bit 0 is set on the captured flags, so 2 becomes 3
        // before updateChangedFlags.
        int intValue = ((Integer) obj2).intValue();
        // The composer goes to CasinoScreen after the ten stored values, just before the adjusted
        // flags.
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CasinoPageState casinoPageState = this.route;
        ResultHandlerLambda resultHandlerLambda = this.filter;
        CasinoConfig casinoConfig = this.config;
        CasinoViewModel casinoViewModel = this.viewModel;
        CasinoNavigationViewModel casinoNavigationViewModel = this.tracker;
        // Argument order must match CasinoScreen's parameters; swapping the two view models or the
        // callbacks would fail only at run time if the types allow it.
        CasinoScreenKt.CasinoScreen(this.activity, this.navigator, this.onBack, casinoPageState, resultHandlerLambda, this.repository, this.onClose, casinoConfig, casinoViewModel, casinoNavigationViewModel, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
