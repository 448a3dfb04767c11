/*
 * Schedules a delayed section update for a range of pages unless the section still holds its
 * placeholder id. The body never suspends; it launches the update and returns at once. create
 * rebuilds the job from the stored page range, section and view model, and invoke chains create
 * and invokeSuspend.
 */
package casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.casino.section.SectionInfo;

import app.viewmodel.CasinoViewModel;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Launches a {@link DelayedSectionUpdate} on the main dispatcher, unless
 * {@link SectionInfo#pageId} still holds the placeholder value -999999999.
 */
public final class CasinoRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SectionInfo state;
    public final CasinoViewModel viewModel;
    public final int pageFrom;
    public final int pageTo;

    /**
     * Parameter order differs from field order: page range first, then section, continuation and
     * view model last.
     */
    public CasinoRefreshJob(int pageFrom, int pageTo, SectionInfo sectionInfo, Continuation continuation, CasinoViewModel casinoViewModel) {
        super(2, continuation);
        this.state = sectionInfo;
        this.viewModel = casinoViewModel;
        this.pageFrom = pageFrom;
        this.pageTo = pageTo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SectionInfo sectionInfo = state;
        CasinoViewModel casinoViewModel = viewModel;
        // Arguments keep the constructor's order so that pageFrom and pageTo are not swapped with
        // the section.
        return new CasinoRefreshJob(pageFrom, pageTo, sectionInfo, continuation, casinoViewModel);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CasinoRefreshJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only -999999999 is skipped; 88888888, which CasinoFilterJob also rejects, still triggers
        // the update here.
        if (state.pageId != -999999999) {
            // GlobalScope ties the update to no view model or screen, so it keeps running after
            // the caller's scope is cancelled.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DelayedSectionUpdate(pageFrom, pageTo, state, null, viewModel));
        }
        return Unit.INSTANCE;
    }
}
