/*
 * Coroutine body run at screen start-up. It refreshes the casino view model and loads a category.
 * It then starts AwaitStateTask in the casino view model's scope and StatisticsCollector in the
 * session view model's scope, both on the default dispatcher. It never suspends and ends once the
 * two tasks are launched.
 */
package app.casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.viewmodel.AppSessionViewModel;
import app.viewmodel.AwaitStateTask;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.StatisticsCollector;

public final class StartupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CasinoViewModel casinoViewModel;
    public final AppSessionViewModel sessionViewModel;

    public StartupJob(CasinoViewModel casinoViewModel, AppSessionViewModel sessionViewModel, Continuation continuation) {
        super(2, continuation);
        this.casinoViewModel = casinoViewModel;
        this.sessionViewModel = sessionViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartupJob(this.casinoViewModel, this.sessionViewModel, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object scopeObj, Object continuationObj) {
        return ((StartupJob) create((CoroutineScope) scopeObj, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CasinoViewModel viewModel = this.casinoViewModel;
        // refresh and loadCategory run synchronously on this coroutine's thread, in this order,
        // before any task is launched.
        viewModel.refresh();
        viewModel.loadCategory(50);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        // Both launches share one default dispatcher.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Each task is launched in its own view model's scope, so clearing one view model cancels
        // only that view model's task.
        BuildersKt.launch(viewModelScope, dispatcher, CoroutineStart.DEFAULT, new AwaitStateTask(viewModel, null));
        AppSessionViewModel appSessionViewModel = this.sessionViewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(appSessionViewModel), dispatcher, CoroutineStart.DEFAULT, new StatisticsCollector(appSessionViewModel, null));
        return Unit.INSTANCE;
    }
}
