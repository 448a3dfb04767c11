package app.ticket.sync;

import app.sport.registration.RegistrationSportUseCases;

import java.util.List;

import continuation.Continuation2;

/**
 * Holds one loadStandardSports call's state across suspensions; the fields carry its values
 * between steps.
 */
public final class LoadSportsContinuation extends Continuation2 {

    public RegistrationSportUseCases currentRepository;

    public List items;

    public Object result;

    public final RegistrationSportUseCases repository;
    public int label;

    public LoadSportsContinuation(RegistrationSportUseCases repository, Continuation2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadStandardSports(this);
    }
}
