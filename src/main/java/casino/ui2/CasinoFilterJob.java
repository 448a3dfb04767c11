/*
 * Runs as a coroutine body that never suspends: it checks the section's page id and then fires two
 * fetch coroutines without waiting for them. create gives each start a fresh copy holding the same
 * section, view models and page id, and invoke calls create and then invokeSuspend. The two
 * fetches run in separate view model scopes, so cancelling one view model does not stop the
 * other's fetch.
 */
package casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import app.casino.section.SectionInfo;
import app.layout.SectionLayoutSizes;
import app.layout.LayoutSpanCalculator;

import app.viewmodel.BetViewModel;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.FetchCasinoGamesPageContinuation;
import app.viewmodel.FetchCasinoSectionsCoroutine;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Unless {@link SectionInfo#pageId} is -999999999 or 88888888, launches on the Default
 * dispatcher a {@link FetchCasinoSectionsCoroutine} in the bet view model's scope and a
 * {@link FetchCasinoGamesPageContinuation} in the casino view model's scope, with the
 * number of items computed from the page span and the layout type size.
 */
public final class CasinoFilterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SectionInfo state;
    public final BetViewModel pageViewModel;
    public final CasinoViewModel casinoViewModel;
    /**
     * Page id passed as the second page argument to FetchCasinoGamesPageContinuation, next to the
     * section's own pageId.
     */
    public final int pageId;

    public CasinoFilterJob(SectionInfo sectionInfo, BetViewModel betViewModel, CasinoViewModel casinoViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.state = sectionInfo;
        this.pageViewModel = betViewModel;
        this.casinoViewModel = casinoViewModel;
        this.pageId = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the stored values and the new continuation reach the
        // copy.
        SectionInfo sectionInfo = state;
        BetViewModel betViewModel = pageViewModel;
        return new CasinoFilterJob(sectionInfo, betViewModel, casinoViewModel, pageId, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CasinoFilterJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Never returned, since nothing in this body suspends.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any launch happens.
        ResultKt.throwOnFailure(obj);
        SectionInfo sectionInfo = state;
        int i = sectionInfo.pageId;
        // The guard reads the local copy of sectionInfo.pageId, and that same value feeds getSpan
        // below.
        if (i != -999999999 && i != 88888888) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(pageViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FetchCasinoSectionsCoroutine(pageViewModel, sectionInfo.data, null));
            // The count is span times layout size: if getSpan returned 3 and getSizeForLayoutType
            // returned 4, the continuation would get 12 and 4. Both launches use the Default
            // dispatcher, so they may finish in either order.
            BuildersKt.launch(ViewModelKt.getViewModelScope(casinoViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FetchCasinoGamesPageContinuation(casinoViewModel, sectionInfo.pageId, this.pageId, LayoutSpanCalculator.getSpan(i) * SectionLayoutSizes.getSizeForLayoutType(sectionInfo.sectionType), SectionLayoutSizes.getSizeForLayoutType(sectionInfo.sectionType), null));
        }
        // Returns as soon as both launches are queued, so the caller does not wait for either
        // fetch.
        return Unit.INSTANCE;
    }
}
