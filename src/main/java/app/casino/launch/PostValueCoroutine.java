/*
 * Coroutine body that asks AppSessionViewModel to refresh and then posts Unit to
 * ProgressViewModel's progressInput LiveData. It never suspends, so both steps run straight
 * through.
 */
package app.casino.launch;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.viewmodel.AppSessionViewModel;
import app.viewmodel.ProgressViewModel;

public final class PostValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppSessionViewModel repository;
    public final ProgressViewModel viewModel;

    public PostValueCoroutine(AppSessionViewModel repositoryArg, ProgressViewModel viewModelArg, Continuation continuation) {
        super(2, continuation);
        this.repository = repositoryArg;
        this.viewModel = viewModelArg;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PostValueCoroutine(this.repository, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs on a fresh copy from create, bound to the given continuation.
        PostValueCoroutine coroutine = (PostValueCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped and Unit is returned, which holds because the body never
        // suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so neither the refresh nor the post happens.
        ResultKt.throwOnFailure(result);
        this.repository.triggerRefresh();
        MutableLiveData liveData = this.viewModel.progressInput;
        Unit unit = Unit.INSTANCE;
        // postValue may be called from any thread, and observers get Unit later on the main
        // thread.
        liveData.postValue(unit);
        return unit;
    }
}
