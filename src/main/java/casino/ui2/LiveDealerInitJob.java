/*
 * Coroutine body that passes one fixed section name to the navigation view model and finishes
 * without suspending. create makes a fresh copy that holds the same view model, and invoke runs
 * create then invokeSuspend.
 */
package casino.ui2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.viewmodel.CasinoNavigationViewModel;

/**
 * Passes {@code "LIVE-DEALER"} to {@link CasinoNavigationViewModel#openInternalUrl}.
 */
public final class LiveDealerInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only stored value; every copy made by create shares this same view model.
     */
    public final CasinoNavigationViewModel tracker;

    public LiveDealerInitJob(CasinoNavigationViewModel casinoNavigationViewModel, Continuation continuation) {
        super(2, continuation);
        this.tracker = casinoNavigationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the view model and the new continuation are kept.
        return new LiveDealerInitJob(tracker, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LiveDealerInitJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs inline on the coroutine's dispatcher before the body returns Unit.
        tracker.openInternalUrl("LIVE-DEALER");
        return Unit.INSTANCE;
    }
}
