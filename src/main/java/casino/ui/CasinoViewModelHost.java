/*
 * Hosts three composable bodies chosen by kind, each skipped when the low two bits of changed
 * equal 2 and the composer allows skipping. Kind 0 gets an AppSessionViewModel from the current
 * ViewModelStoreOwner through a Hilt factory. It starts a one-time refresh, observes refreshResult
 * as State, and renders CasinoScreenContent kind 0 inside AppTheme. Kind 1 draws the game
 * activity's content. Every other kind runs the stored Function2 inside a
 * CompositionLocalProvider.
 */
package casino.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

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
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                    // With no owner there is no store to keep the view model in, so this fails at
                    // once with IllegalStateException.
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory provider = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 8);
                    composer.startReplaceableGroup(1729797275);
                    // Uses the owner's own default creation extras when it has them, otherwise
                    // CreationExtras.Empty.
                    CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    // viewModel returns the AppSessionViewModel already kept in the owner's store
                    // and creates one with the Hilt factory only when none exists, so later
                    // recompositions get the same instance.
                    ViewModel viewModel = ViewModelKt.viewModel(AppSessionViewModel.class, owner, null, provider, creationExtras, composer, 36936, 0);
                    // Each startReplaceableGroup above is matched by one endReplaceableGroup. Add or
                    // remove them together.
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    AppSessionViewModel appViewModel = (AppSessionViewModel) viewModel;
                    // This State becomes the content field of CasinoScreenContent kind 0, which
                    // casts it to MutableState.
                    State refreshState = LiveDataAdapterKt.observeAsState(appViewModel.refreshResult, composer, 8);
                    // Both refresh calls run only the first time this body executes, not on
                    // recomposition.
                    Object refreshStarted = composer.rememberedValue();
                    if (refreshStarted == Composer.Companion.getEmpty()) {
                        // The slot is marked before the two calls run, so the next pass sees a
                        // non-Empty value even if a refresh call triggers recomposition.
                        composer.updateRememberedValue(Boolean.TRUE);
                        appViewModel.refreshData();
                        appViewModel.triggerRefresh();
                    }
                    // The screen body is passed to ApplyTheme as a lambda built by
                    // rememberComposableLambda, with false as ApplyTheme's first argument.
                    AppTheme.ApplyTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-894814348, true,
                            new CasinoScreenContent(0, (CasinoActivity) activity, refreshState), composer, 54), composer, 48, 1);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((CasinoGameActivity) activity).CasinoGameContent(null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // No provided values are passed, only the activity field cast to Function2.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[0], (Function2) activity, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
