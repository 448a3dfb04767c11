/*
 * Coroutine body that loads one casino section. It starts CollectFlowTask in the view model's
 * scope on the default dispatcher, then asks the view model to dispatch an action for the captured
 * index and the section's id. It never suspends, so it completes as soon as both calls return.
 */
package app.casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;
import be.evvaria.meridianbet.core.modelui.CasinoSectionsUI;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.CollectFlowTask;

public final class SectionLoadingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CasinoViewModel viewModel;
    public final int index;
    public final CasinoSectionsUI section;

    public SectionLoadingJob(CasinoViewModel viewModel, int index, CasinoSectionsUI section, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.index = index;
        this.section = section;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SectionLoadingJob(this.viewModel, this.index, this.section, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object scopeObj, Object continuationObj) {
        return ((SectionLoadingJob) create((CoroutineScope) scopeObj, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CasinoViewModel casinoViewModel = this.viewModel;
        // The launch does not wait for CollectFlowTask to start, so the task may run before, after
        // or alongside dispatchAction below.
        BuildersKt.launch(ViewModelKt.getViewModelScope(casinoViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CollectFlowTask(casinoViewModel, null));
        // Throws NullPointerException before dispatchAction if section is null, though the
        // collector has already been launched by then.
        int sectionId = this.section.getSectionId();
        casinoViewModel.dispatchAction(this.index, sectionId, 0, 200);
        return Unit.INSTANCE;
    }
}
