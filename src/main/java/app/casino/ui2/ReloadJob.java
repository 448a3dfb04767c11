/*
 * Coroutine body that starts UpdateLiveDataLambda in the view model's own scope on the default
 * dispatcher, then finishes at once without suspending.
 */
package app.casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.UpdateLiveDataLambda;

public final class ReloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CasinoViewModel viewModel;

    public ReloadJob(CasinoViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReloadJob(this.viewModel, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object scopeObj, Object continuationObj) {
        // Runs the copy made by create directly, starting it with Unit.
        return ((ReloadJob) create((CoroutineScope) scopeObj, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        CasinoViewModel casinoViewModel = this.viewModel;
        // Launching in viewModelScope instead of the current scope ties the update to the view
        // model's lifetime. It keeps running after this job ends and is cancelled when the view
        // model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(casinoViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new UpdateLiveDataLambda(casinoViewModel, null));
        return Unit.INSTANCE;
    }
}
