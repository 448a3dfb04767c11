/*
 * Adapts a Compose call site into a Function2: it stores a section, page ids, view models, a close
 * callback and the activity, and forwards them to CasinoSections each time the runtime invokes it
 * with a Composer and an Integer. The two stored changed-flag words are adjusted through
 * updateChangedFlags before the call. Every field is final, so repeated invocations pass the same
 * values.
 */
package casino.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import be.evvaria.meridianbet.casino.CasinoActivity;

import casino.ui.CasinoPageState;

import app.casino.section.SectionInfo;

import app.viewmodel.AppSessionViewModel;
import app.viewmodel.BetViewModel;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.SessionCacheViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CasinoContentLambda2 implements Function2 {
    public final SectionInfo state;
    public final int pageId;
    public final int flags;
    public final CasinoPageState route;
    public final int index;
    public final CasinoViewModel viewModel;
    public final BetViewModel pageViewModel;
    public final Function0 onClose;
    public final SessionCacheViewModel stateHolder;
    public final AppSessionViewModel repo;
    public final CasinoActivity activity;
    /**
     * First changed-flags word handed to CasinoSections; invoke always forces its bit 0 before
     * adjusting it.
     */
    public final int changed;
    /**
     * Second changed-flags word; unlike changed, it is adjusted without any bit forced.
     */
    public final int bits;

    /**
     * Arguments map to fields in declaration order, with i4 and i5 becoming changed and bits.
     */
    public CasinoContentLambda2(SectionInfo sectionInfo, int i, int i2, CasinoPageState casinoPageState, int i3, CasinoViewModel casinoViewModel, BetViewModel betViewModel, Function0 function0, SessionCacheViewModel sessionCacheViewModel, AppSessionViewModel appSessionViewModel, CasinoActivity casinoActivity, int i4, int i5) {
        this.state = sectionInfo;
        this.pageId = i;
        this.flags = i2;
        this.route = casinoPageState;
        this.index = i3;
        this.viewModel = casinoViewModel;
        this.pageViewModel = betViewModel;
        this.onClose = function0;
        this.stateHolder = sessionCacheViewModel;
        this.repo = appSessionViewModel;
        this.activity = casinoActivity;
        this.changed = i4;
        this.bits = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is unboxed but not used; a non-Integer second argument would fail the cast
        // with ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Only changed gets bit 0 set, while bits goes through updateChangedFlags as is. With both
        // at 4, the first becomes 5 and the second stays 4.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.bits);
        SectionInfo sectionInfo = this.state;
        CasinoPageState casinoPageState = this.route;
        AppSessionViewModel appSessionViewModel = this.repo;
        CasinoActivity casinoActivity = this.activity;
        // The composer and both adjusted flag words go last, after the eleven stored values, in
        // the order CasinoSections declares its parameters.
        CasinoSectionsKt.CasinoSections(sectionInfo, this.pageId, this.flags, casinoPageState, this.index, this.viewModel, this.pageViewModel, this.onClose, this.stateHolder, appSessionViewModel, casinoActivity, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
