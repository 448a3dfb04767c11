/*
 * Restartable Compose content with two variants that redraw different casino screens from the same
 * captured fields. Each constructor fixes the variant and the concrete types stored in the loosely
 * typed state and sessionViewModel fields. invoke reads the variant to cast them back, then calls
 * either CasinoScreen.showCasinoScreen or e_2.f. Both calls get the stored change mask with bit 0
 * set through updateChangedFlags.
 */
package app.casino.ui2;

import androidx.lifecycle.ViewModel;

import be.evvaria.meridianbet.casino.CasinoActivity;

import casino.ui.ResultHandlerLambda;
import casino.ui.ScreenCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.viewmodel.AppSessionViewModel;
import app.viewmodel.BetViewModel;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.CasinoViewModel2;

public final class ScreenContent implements Function2 {
    /**
     * Set to 0 by the constructor taking AppSessionViewModel and to 1 by the one taking
     * BetViewModel; the casts in invoke are valid only because each constructor sets it.
     */
    public final int variant;
    public final CasinoActivity activity;
    public final ResultHandlerLambda resultHandler;
    public final Function1 callback;
    public final CasinoViewModel2 casinoViewModel2;
    /**
     * Holds a MutableState for variant 0 and a ScreenCallbacks for variant 1.
     */
    public final Object state;
    public final CasinoViewModel casinoViewModel;
    /**
     * Holds an AppSessionViewModel for variant 0 and a BetViewModel for variant 1.
     */
    public final ViewModel sessionViewModel;
    public final int changed;

    /**
     * Variant 0: state is a MutableState and sessionViewModel is an AppSessionViewModel.
     */
    public ScreenContent(CasinoActivity activity, ResultHandlerLambda resultHandler, Function1 callback, CasinoViewModel2 casinoViewModel2, MutableState state, CasinoViewModel casinoViewModel, AppSessionViewModel sessionViewModel, int changed) {
        this.variant = 0;
        this.activity = activity;
        this.resultHandler = resultHandler;
        this.callback = callback;
        this.casinoViewModel2 = casinoViewModel2;
        this.state = state;
        this.casinoViewModel = casinoViewModel;
        this.sessionViewModel = sessionViewModel;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any variant other than 0 takes the default branch; the constructors set only 0 or 1.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // The mask is handled the same way in both variants; only the callee and the casts
                // differ.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ResultHandlerLambda handler = this.resultHandler;
                CasinoViewModel viewModel = this.casinoViewModel;
                AppSessionViewModel appSessionViewModel = (AppSessionViewModel) this.sessionViewModel;
                // The handler goes before the callback here, the reverse of the variant 1 call.
                CasinoScreen.showCasinoScreen(this.activity, handler, this.callback, this.casinoViewModel2, (MutableState) this.state, viewModel, appSessionViewModel, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ResultHandlerLambda handler2 = this.resultHandler;
                ScreenCallbacks screenCallbacks = (ScreenCallbacks) this.state;
                CasinoViewModel viewModel2 = this.casinoViewModel;
                BetViewModel betViewModel = (BetViewModel) this.sessionViewModel;
                // The callback comes before the handler, and the state field is passed as
                // ScreenCallbacks.
                com.bumptech.glide.e_2.f(this.activity, this.callback, handler2, screenCallbacks, this.casinoViewModel2, viewModel2, betViewModel, composer2, flags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes callback before resultHandler, the reverse of the variant 0 constructor, and takes the
     * casino view models after the state.
     */
    public ScreenContent(CasinoActivity activity, Function1 callback, ResultHandlerLambda resultHandler, ScreenCallbacks state, CasinoViewModel2 casinoViewModel2, CasinoViewModel casinoViewModel, BetViewModel sessionViewModel, int changed) {
        this.variant = 1;
        this.activity = activity;
        this.callback = callback;
        this.resultHandler = resultHandler;
        this.state = state;
        this.casinoViewModel2 = casinoViewModel2;
        this.casinoViewModel = casinoViewModel;
        this.sessionViewModel = sessionViewModel;
        this.changed = changed;
    }
}
