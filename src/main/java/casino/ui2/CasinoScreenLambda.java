/*
 * Invokes CasinoScreen as a Function2 for Compose, passing its stored activity, navigation state,
 * callbacks, content lambda, result handler, shared UI view model, header actions and navigation
 * tracker. A kind number selects a branch in invoke, and the changed-flags word gets bit 0 forced
 * and goes through updateChangedFlags before the call. The fields are final, so every invocation
 * forwards the same values.
 */
package casino.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import be.evvaria.meridianbet.casino.CasinoActivity;

import actions.CasinoHeaderActions;
import casino.content.CasinoContentLambda;
import casino.ui.ResultHandlerLambda;

import app.viewmodel.CasinoNavigationViewModel;
import viewmodel.CasinoSharedUIViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CasinoScreenLambda implements Function2 {
    /**
     * Changed-flags word for CasinoScreen; each branch ORs in 1, so 4 becomes 5 before adjustment.
     */
    public final int $$changed;
    public final CasinoActivity $activity;
    public final CasinoHeaderActions $config;
    public final ResultHandlerLambda $filter;
    public final CasinoSharedUIViewModel $repository;
    public final MutableState $navigator;
    public final CasinoNavigationViewModel $tracker;
    public final CasinoContentLambda $route;
    public final Function1 $onBack;
    public final Function0 $onClose;
    /**
     * Branch selector read in invoke; 0 takes the first case and any other value the default.
     */
    public final int $kind;

    /**
     * The last argument becomes $kind and the one before it $$changed; the others are stored in
     * the order given.
     */
    public CasinoScreenLambda(CasinoActivity casinoActivity, MutableState mutableStateHolder, Function1 function1, CasinoContentLambda casinoPageState, ResultHandlerLambda filterLambda, CasinoSharedUIViewModel casinoViewModel2, Function0 function0, CasinoHeaderActions casinoConfig, CasinoNavigationViewModel casinoNavigationViewModel, int i, int i2) {
        this.$kind = i2;
        this.$activity = casinoActivity;
        this.$navigator = mutableStateHolder;
        this.$onBack = function1;
        this.$route = casinoPageState;
        this.$filter = filterLambda;
        this.$repository = casinoViewModel2;
        this.$onClose = function0;
        this.$config = casinoConfig;
        this.$tracker = casinoNavigationViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same arguments to CasinoScreen, so every $kind value renders the
        // same screen.
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CasinoContentLambda currentPage = this.$route;
                ResultHandlerLambda page = this.$filter;
                CasinoHeaderActions config = this.$config;
                CasinoNavigationViewModel navTracker = this.$tracker;
                // After the composer and the adjusted flags, a fixed 0 is passed as the last
                // argument.
                CasinoScreenKt.CasinoScreen(this.$activity, this.$navigator, this.$onBack, currentPage, page, this.$repository, this.$onClose, config, navTracker, composer, dirty, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CasinoContentLambda currentPage = this.$route;
                ResultHandlerLambda page = this.$filter;
                CasinoHeaderActions config = this.$config;
                CasinoNavigationViewModel navTracker = this.$tracker;
                CasinoScreenKt.CasinoScreen(this.$activity, this.$navigator, this.$onBack, currentPage, page, this.$repository, this.$onClose, config, navTracker, composer, dirty, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
