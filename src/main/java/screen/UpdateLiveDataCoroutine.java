/*
 * A coroutine body that posts Unit to the view model's expandInput live data. It never suspends,
 * so one call to invoke runs the whole body at once and returns Unit.
 */
package screen;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.viewmodel.ProgressViewModel;

public final class UpdateLiveDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressViewModel viewModel;

    public UpdateLiveDataCoroutine(ProgressViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each start gets a fresh instance bound to the given continuation; the scope argument is
        // not stored.
        return new UpdateLiveDataCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Runs the body directly on a fresh instance and returns Unit without checking for
        // suspension, because the body never returns the suspension marker.
        UpdateLiveDataCoroutine coroutine = (UpdateLiveDataCoroutine)this.create(((CoroutineScope)object), ((Continuation)object2));
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Posts Unit to the view model's live data.
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure. For the Unit that invoke passes in, it
        // does nothing.
        ResultKt.throwOnFailure(object);
        MutableLiveData liveData = this.viewModel.expandInput;
        Unit unit = Unit.INSTANCE;
        // postValue may be called from any thread; observers receive the value later on the main
        // thread. If several posts happen before that delivery, only the last one is sent.
        liveData.postValue(unit);
        return unit;
    }
}
