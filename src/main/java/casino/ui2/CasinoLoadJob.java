package casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.CasinoViewModel;
import app.viewmodel.CollectFlowTask;
import app.viewmodel.SessionCacheViewModel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that launches a {@link SetStateAfterDelay} for the given state on the main
 * dispatcher, selects the page in the session cache and starts a {@link CollectFlowTask}
 * on the Default dispatcher in the view model's scope.
 */
public final class CasinoLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fields are kept so that create() can build a fresh copy of this job for each continuation.
     */
    public final SessionCacheViewModel stateHolder;
    public final int pageIndex;
    public final CasinoViewModel viewModel;
    public final MutableState navigator;
    private CoroutineScope scope;

    public CasinoLoadJob(SessionCacheViewModel stateHolder, int pageIndex, CasinoViewModel viewModel, MutableState navigator, Continuation continuation) {
        super(2, continuation);
        this.stateHolder = stateHolder;
        this.pageIndex = pageIndex;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is stored on the copy together with the captured fields and the new
        // continuation.
        CasinoLoadJob job = new CasinoLoadJob(stateHolder, pageIndex, viewModel, navigator, continuation);
        job.scope = (CoroutineScope) obj;
        return job;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are cast unchecked, so anything other than a CoroutineScope and a
        // Continuation throws ClassCastException.
        return ((CasinoLoadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The order is fixed: the delayed state job starts first, then the page is selected, and
        // flow collection starts last. None of them is awaited, and the body never suspends.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SetStateAfterDelay(navigator));
        stateHolder.selectPage(pageIndex);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CollectFlowTask(viewModel, null));
        return Unit.INSTANCE;
    }
}
