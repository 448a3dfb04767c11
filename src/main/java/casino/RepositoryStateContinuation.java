/*
 * Resumes CasinoDataHandler.fetchSearchContentSections, keeping fields for a current handler, a
 * value and a list, then calls that method again with itself.
 */
package casino;

import app.casino.sync2.CasinoDataHandler;

import java.util.List;

import continuation.Continuation2;

public final class RepositoryStateContinuation extends Continuation2 {

    public CasinoDataHandler currentRepository;

    public Object value;

    public List items;

    public Object state;

    public int label;

    public final CasinoDataHandler repository;

    public RepositoryStateContinuation(CasinoDataHandler repository, Continuation2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Unlike the other continuations in this package, this one stores the resumed value in
        // state.
        this.state = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchSearchContentSections(this);
    }
}
