/*
 * Opens the casino section through the navigation view model and then starts a wait task in the
 * casino view model's scope. The body does not suspend: the URL call runs inline, the task is
 * launched without waiting, and Unit is returned. create makes a fresh copy holding both view
 * models, and invoke runs create then invokeSuspend.
 */
package casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.AwaitStateTask;
import app.viewmodel.CasinoNavigationViewModel;
import app.viewmodel.CasinoViewModel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Passes {@code "CASINO"} to {@link CasinoNavigationViewModel#openInternalUrl} and launches an
 * {@link AwaitStateTask} on the Default dispatcher in the casino view model's scope.
 */
public final class CasinoTabInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Navigation view model that receives the fixed section name.
     */
    public final CasinoNavigationViewModel tracker;
    /**
     * Its viewModelScope hosts the AwaitStateTask, which is cancelled when this view model is
     * cleared.
     */
    public final CasinoViewModel viewModel;

    public CasinoTabInitJob(CasinoNavigationViewModel casinoNavigationViewModel, CasinoViewModel casinoViewModel, Continuation continuation) {
        super(2, continuation);
        this.tracker = casinoNavigationViewModel;
        this.viewModel = casinoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the two view models and the new continuation are
        // used.
        CasinoNavigationViewModel casinoNavigationViewModel = tracker;
        CasinoViewModel casinoViewModel = viewModel;
        return new CasinoTabInitJob(casinoNavigationViewModel, casinoViewModel, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CasinoTabInitJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs on the caller's thread before the launch, so the URL is opened before
        // AwaitStateTask is started.
        tracker.openInternalUrl("CASINO");
        // Not awaited; the job finishes while the task may still be running on the Default
        // dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AwaitStateTask(viewModel, null));
        return Unit.INSTANCE;
    }
}
