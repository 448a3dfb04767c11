/*
 * Suspend block whose only work is to launch a DelayBlock2 coroutine in the view model's scope and
 * return immediately; its body is the same as InitLaunchAction's.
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

public final class RefreshLaunchAction extends SuspendLambda implements Function2 {
    public final LeftMenuViewModel viewModel;

    public RefreshLaunchAction(LeftMenuViewModel leftMenuViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leftMenuViewModel;
    }

    /**
     * Makes a new block tied to the same view model for each start.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshLaunchAction(this.viewModel, continuation);
    }

    /**
     * Builds a fresh instance and calls invokeSuspend on it straight away; that body returns Unit
     * without suspending, so Unit is returned here.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshLaunchAction refreshLaunchAction = (RefreshLaunchAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshLaunchAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.k1_2.E(obj);
        // Launched with the default context and start mode, so the child runs in viewModelScope
        // and outlives this block until the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayBlock2(2, null));
        return Unit.INSTANCE;
    }
}
