/*
 * Carries the resume state of RegistrationSportUseCases.loadStandardSports: each resume stores the
 * incoming value in result and re-enters that method with this same object.
 */
package app.ticket.sync;

import app.sport.registration.RegistrationSportUseCases;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSportsContinuation extends ContinuationImpl {

    public RegistrationSportUseCases currentRepository;

    public List items;

    public Object result;

    /**
     * This field is fixed at construction and is the object whose loadStandardSports is
     * re-entered, whereas currentRepository is not final and can be reassigned.
     */
    public final RegistrationSportUseCases repository;
    public int label;

    public LoadSportsContinuation(RegistrationSportUseCases repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadStandardSports(this);
    }
}
