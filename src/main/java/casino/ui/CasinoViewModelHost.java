package casino.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import N.a0_2;
import N.p0_2;
import N.q_2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import be.evvaria.meridianbet.casino.CasinoActivity;
import be.evvaria.meridianbet.casino.CasinoGameActivity;
import ui.theme.AppTheme;

import app.viewmodel.AppSessionViewModel;

public final class CasinoViewModelHost implements Function2 {
    public final int kind;
    public final Object activity;

    public CasinoViewModelHost(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                q_2 composer = (q_2) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    composer.T(1890788296);
                    // A missing owner fails immediately rather than being passed on as null.
                    ViewModelStoreOwner owner = U1.b_2.a(composer);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    gd.h_2 provider = P1.a_2.a(owner, composer);
                    composer.T(1729797275);
                    // Uses the owner's own default creation extras when it has them, otherwise
                    // T1.a_2.b.
                    T1.c_2 creationExtras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : T1.a_2.b;
                    ViewModel viewModel = U1.c_2.b(AppSessionViewModel.class, owner, provider, creationExtras, composer);
                    // Each T(...) call above is matched by one q(false), the same pairing used
                    // after S(...) elsewhere. Add or remove them together.
                    composer.q(false);
                    composer.q(false);
                    AppSessionViewModel appViewModel = (AppSessionViewModel) viewModel;
                    a0_2 refreshState = Nf.d.y(appViewModel.refreshResult, composer);
                    // Both refresh calls run every time this body executes, not only the first
                    // time.
                    appViewModel.refreshData();
                    appViewModel.triggerRefresh();
                    // The refresh state becomes the content of CasinoScreenContent kind 0.
                    AppTheme.ApplyTheme(false, V.c_2.b(-894814348,
                            new CasinoScreenContent(0, (CasinoActivity) activity, refreshState), composer), composer, 48);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                q_2 composer = (q_2) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    ((CasinoGameActivity) activity).CasinoGameContent(null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                q_2 composer = (q_2) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    // No p0_2 values are passed, only the activity field cast to V.b_2.
                    N.d.b(new p0_2[0], (V.b_2) activity, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
