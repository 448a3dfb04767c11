/*
 * Coroutine body that, when run, starts a separate DelayBlock2 coroutine in the view model's scope
 * and finishes at once without waiting for it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class InitLaunchAction extends SuspendLambda implements Function2 {
    public final LeftMenuViewModel viewModel;

    public InitLaunchAction(LeftMenuViewModel leftMenuViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leftMenuViewModel;
    }

    /**
     * Returns a new instance bound to the same view model, so each run gets its own state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitLaunchAction(this.viewModel, continuation);
    }

    /**
     * Creates a fresh instance and runs its body directly with Unit; that body never suspends and
     * returns Unit, so its result needs no check.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitLaunchAction initLaunchAction = (InitLaunchAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initLaunchAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.k1_2.E(obj);
        // The child job belongs to viewModelScope, so it is cancelled when the view model is
        // cleared, not when this block ends.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayBlock2(2, null));
        return Unit.INSTANCE;
    }
}
