/*
 * Starts loading a casino page's sections from a page id: it launches a section fetch and a
 * collector for that page in the bet view model's scope and returns without waiting. create copies
 * the page id, view model and page list into a fresh instance for each start, and invoke runs
 * create then invokeSuspend. The body never suspends, so the job ends right after both launches.
 */
package casino.ui2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.BetViewModel;
import app.viewmodel.CasinoSectionsCollectBlock;
import app.viewmodel.FetchCasinoSectionsCoroutine;

import be.evvaria.meridianbet.core.modelui.CasinoPageUI;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Unless {@link #pageId} is -1, launches on the Default dispatcher a
 * {@link FetchCasinoSectionsCoroutine} and then a {@link CasinoSectionsCollectBlock}
 * for the page in the bet view model's scope.
 */
public final class CasinoPageLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A value of -1 makes the job do nothing.
     */
    public final int pageId;
    public final BetViewModel pageViewModel;
    /**
     * List of CasinoPageUI entries, carried unchanged into every copy made by create.
     */
    public final List pages;

    public CasinoPageLoadJob(int i, BetViewModel betViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.pageId = i;
        this.pageViewModel = betViewModel;
        this.pages = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming scope is not kept; only the stored values travel to the new instance.
        BetViewModel betViewModel = pageViewModel;
        List list = pages;
        return new CasinoPageLoadJob(pageId, betViewModel, list, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CasinoPageLoadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.pageId;
        // With -1 neither coroutine is launched and the job just returns Unit.
        if (i != -1) {
            List list = this.pages;
            int i2 = i;
            if (i == -1) {
                i2 = ((CasinoPageUI) list.get(0)).getCasinoPageId();
            }
            BetViewModel betViewModel = pageViewModel;
            // Both coroutines use the bet view model's scope, so clearing that view model cancels
            // them together.
            BuildersKt.launch(ViewModelKt.getViewModelScope(betViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FetchCasinoSectionsCoroutine(betViewModel, i2, null));
            int i3 = this.pageId;
            Object casinoPageId = i3 == -1 ? ((CasinoPageUI) list.get(0)).getCasinoPageId() : Integer.valueOf(i3);
            // The collector gets the same id as the fetch, so for pageId 5 both receive 5; launch
            // order does not guarantee the fetch finishes first.
            BuildersKt.launch(ViewModelKt.getViewModelScope(betViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CasinoSectionsCollectBlock(betViewModel, ((Number) casinoPageId).intValue(), null));
        }
        return Unit.INSTANCE;
    }
}
