/*
 * Resumes CasinoDataHandler.searchCasinoGames, keeping a GetSearchCasinoGamesValue request field
 * alongside the handler, and re-enters that method with itself after storing the resumed value.
 */
package casino;

import app.casino.sync2.CasinoDataHandler;

import be.evvaria.meridianbet.core.usecase.model.GetSearchCasinoGamesValue;

import continuation.Continuation2;

public final class SearchCasinoContinuation extends Continuation2 {

    public CasinoDataHandler currentRepository;
    public GetSearchCasinoGamesValue request;
    public Object result;

    public final CasinoDataHandler repository;
    public int label;

    public SearchCasinoContinuation(CasinoDataHandler repository, Continuation2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The request argument is passed as null on every resume.
        return this.repository.searchCasinoGames(null, this);
    }
}
