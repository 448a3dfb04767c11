/*
 * Wraps a call to CasinoPageScreen.CasinoPageContent as a Function2 that Compose invokes with a
 * Composer and an Integer. It stores the page state, page id, item list, result handler, view
 * models and activity, and forwards them in the same order every time, adding the composer and an
 * adjusted flags word at the end.
 */
package casino.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import be.evvaria.meridianbet.casino.CasinoActivity;

import casino.ui.CasinoPageState;
import casino.ui.ResultHandlerLambda;

import app.viewmodel.BetViewModel;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.SessionCacheViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Every field is final, so repeated invocations render with the same inputs.
 */
public final class CasinoScreenContent implements Function2 {
    public final CasinoPageState navigator;
    public final int pageId;
    /**
     * Item list passed through unchanged as CasinoPageContent's third argument.
     */
    public final List items;
    public final ResultHandlerLambda filter;
    public final BetViewModel pageViewModel;
    public final CasinoActivity activity;
    public final SessionCacheViewModel stateHolder;
    public final CasinoViewModel viewModel;
    /**
     * Changed-flags word; invoke forces bit 0 before adjusting it.
     */
    public final int flags;

    /**
     * Arguments map to fields in declaration order, with i becoming pageId and i2 becoming flags.
     */
    public CasinoScreenContent(CasinoPageState casinoPageState, int i, List list, ResultHandlerLambda resultHandlerLambda, BetViewModel betViewModel, CasinoActivity casinoActivity, SessionCacheViewModel sessionCacheViewModel, CasinoViewModel casinoViewModel, int i2) {
        this.navigator = casinoPageState;
        this.pageId = i;
        this.items = list;
        this.filter = resultHandlerLambda;
        this.pageViewModel = betViewModel;
        this.activity = casinoActivity;
        this.stateHolder = sessionCacheViewModel;
        this.viewModel = casinoViewModel;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The unboxed Integer is not used; flags gets bit 0 set before updateChangedFlags, so 0
        // becomes 1.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CasinoPageState casinoPageState = this.navigator;
        List list = this.items;
        ResultHandlerLambda resultHandlerLambda = this.filter;
        SessionCacheViewModel sessionCacheViewModel = this.stateHolder;
        CasinoViewModel casinoViewModel = this.viewModel;
        // The composer and the adjusted flags come after the eight stored values, matching
        // CasinoPageContent's parameter order.
        CasinoPageScreen.CasinoPageContent(casinoPageState, this.pageId, list, resultHandlerLambda, this.pageViewModel, this.activity, sessionCacheViewModel, casinoViewModel, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
