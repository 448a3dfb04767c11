/*
 * Re-invokes one of three five-argument composables in Function2 form, chosen by kind. Kind 0
 * calls CasinoGameScreen and kind 1 calls PromotionProgressItem. Any other kind, including the 2
 * set by the typed constructor, calls c_2.d. Each branch ORs the stored flags with 1 and passes
 * them through updateChangedFlags. The incoming changed value is only dereferenced.
 */
package casino.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import promotion.PromotionProgressKt;

import app.viewmodel.CasinoNavigationViewModel;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.SessionCacheViewModel;

import be.evvaria.meridianbet.casino.CasinoActivity;
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressItemUI;

public final class CasinoSectionComposable implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int flags;

    /**
     * The typed form for kind 2. The default branch casts the five fields to exactly these types
     * in this order.
     */
    public CasinoSectionComposable(Modifier first, Function0 second, CasinoNavigationViewModel third,
                                   CasinoViewModel fourth, SessionCacheViewModel fifth, int flags) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Parameters come in the order first, second, fourth, third, fifth. The Function given as the
     * third argument is stored in fourth, and the fourth argument is stored in third.
     */
    public CasinoSectionComposable(Object first, Object second, Function fourth, Object third, Object fifth, int flags,
                                   int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // Example: stored flags 0 become updateChangedFlags(1), and flags 4 become
                // updateChangedFlags(5).
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // In this branch third holds the navigation view model and fifth the session
                // cache, matching the typed constructor's slots.
                CasinoNavigationViewModel viewModel = (CasinoNavigationViewModel) this.third;
                SessionCacheViewModel cache = (SessionCacheViewModel) this.fifth;
                CasinoGameScreenKt.CasinoGameScreen((CasinoActivity) first, (MutableState) second,
                        (Function1) fourth, viewModel, cache, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Here third and fifth hold Function0 callbacks despite the local names. They go
                // to the item together with second and fourth as its four actions.
                Function0 viewModel = (Function0) this.third;
                Function0 cache = (Function0) this.fifth;
                PromotionProgressKt.PromotionProgressItem((CasinoPromotionProgressItemUI) first, (Function0) second,
                        (Function0) fourth, viewModel, cache, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The same five slots as kind 0, but first must be a Modifier and second a
                // Function0.
                com.bumptech.glide.c_2.d((Modifier) first, (Function0) second, (CasinoNavigationViewModel) this.third,
                        (CasinoViewModel) fourth, (SessionCacheViewModel) this.fifth, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
