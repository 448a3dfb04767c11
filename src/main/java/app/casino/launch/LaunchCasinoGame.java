/*
 * One Function0 type serves two unrelated callbacks, and which constructor built it decides the
 * behaviour. The first constructor sets branch 0: invoke copies the event's alternativeLaunchType
 * onto the previewed game, then runs onDone. The second sets branch 1: invoke returns a new
 * ScopedGameAction built from the stored source, context and request. The three Object fields hold
 * different types in each branch, so every cast in invoke relies on branch.
 */
package app.casino.launch;

import be.evvaria.meridianbet.core.modelui.CasinoGameUI;

import app.request.GameActionRequest;

import app.action.GameActionSource;
import app.action.ScopedGameAction;

import app.context.GameActionContext;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.casino.model.CasinoEvent;

import app.viewmodel.CasinoViewModel2;

public final class LaunchCasinoGame implements Function0 {
    public final int branch;
    public final Object onDone;
    public final Object viewModel;
    public final Object launchParams;

    public LaunchCasinoGame(CasinoViewModel2 viewModel, CasinoEvent launchParams, Function0 onDone) {
        this.branch = 0;
        this.viewModel = viewModel;
        this.launchParams = launchParams;
        this.onDone = onDone;
    }

    public LaunchCasinoGame(GameActionSource source, GameActionContext context, GameActionRequest request) {
        this.branch = 1;
        this.onDone = source;
        this.viewModel = context;
        this.launchParams = request;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                ((CasinoGameUI) ((CasinoViewModel2) this.viewModel).previewGame.getValue()).setAlternativeLaunchType(((CasinoEvent) this.launchParams).alternativeLaunchType);
                ((Function0) this.onDone).invoke();
                return Unit.INSTANCE;
            }
            default:
                return new ScopedGameAction((GameActionSource) this.onDone, (GameActionContext) this.viewModel, (GameActionRequest) this.launchParams);
        }
    }
}
