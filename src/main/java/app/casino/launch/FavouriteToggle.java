/*
 * Zero-argument callback that marks or unmarks the previewed casino game as a favourite. Branch 0
 * launches AddFavouriteCoroutine and sets the preview's favourite flag to true; any other branch
 * launches RemoveFavouriteCoroutine and sets it to false. Both coroutines start on the view
 * model's scope with the default dispatcher. The flag on previewGame is changed right after the
 * launch, without waiting for the launched work.
 */
package app.casino.launch;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import be.evvaria.meridianbet.core.modelui.CasinoGameUI;

import app.viewmodel.AddFavouriteCoroutine;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.CasinoViewModel2;
import app.viewmodel.RemoveFavouriteCoroutine;

import app.casino.model.CasinoEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FavouriteToggle implements Function0 {
    public final int branch;
    public final CasinoViewModel viewModel;
    public final CasinoEvent launchParams;
    public final CasinoViewModel2 uiState;

    public FavouriteToggle(CasinoViewModel viewModel, CasinoEvent launchParams, CasinoViewModel2 uiState, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.launchParams = launchParams;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                CasinoEvent event = this.launchParams;
                CasinoViewModel viewModel = this.viewModel;
                // The bare getClass() call throws NullPointerException if viewModel is null,
                // before anything is launched.
                viewModel.getClass();
                // The coroutine gets a null continuation, and its game and provider ids come from
                // the captured event.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AddFavouriteCoroutine(viewModel, event.gameId, event.providerId, null));
                ((CasinoGameUI) this.uiState.previewGame.getValue()).setFavourite(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            // Every branch value other than 0 takes the remove path, not just 1.
            default: {
                CasinoEvent event = this.launchParams;
                CasinoViewModel viewModel = this.viewModel;
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RemoveFavouriteCoroutine(viewModel, event.gameId, event.providerId, null));
                ((CasinoGameUI) this.uiState.previewGame.getValue()).setFavourite(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
