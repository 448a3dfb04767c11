/*
 * Resumes CasinoInteractor.loadCasinoGames after a suspension, storing the value in result and
 * re-entering that method with itself.
 */
package casino;

import app.casino.CasinoInteractor;

import continuation.Continuation2;

public final class InteractorContinuation extends Continuation2 {
    public Object result;
    public int label;

    public final CasinoInteractor interactor;

    public InteractorContinuation(CasinoInteractor interactor, Continuation2 completion) {
        super(completion);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every resume passes false as the first argument together with this continuation.
        return this.interactor.loadCasinoGames(false, this);
    }
}
