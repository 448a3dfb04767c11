package app.casino.ui2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.internal.measurement.k1_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import async.Coroutines;
import kotlinx.coroutines.Dispatchers;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.UpdateLiveDataLambda;

/**
 * Job whose only work is to start UpdateLiveDataLambda in the view model's scope, without
 * suspending.
 */
public final class ReloadJob extends SuspendLambda implements Function2 {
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
        return ((ReloadJob) create((CoroutineScope) scopeObj, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        k1_2.E(result);
        CasinoViewModel casinoViewModel = this.viewModel;
        // The inner job belongs to the view model's scope, so cancelling this job does not stop
        // it.
        Coroutines.launch(ViewModelKt.getViewModelScope(casinoViewModel), Dispatchers.mainDispatcher, null, new UpdateLiveDataLambda(casinoViewModel, null), 2);
        return Unit.INSTANCE;
    }
}
