/*
 * Adapts twelve composable calls to the Function2 form that takes a Composer and a changed value.
 * kind picks the composable, first and second are its two arguments, and flags is a stored changed
 * mask. The typed constructors each fix kind for one argument pair. The four-argument constructor
 * takes kind directly. On every branch the stored flags are ORed with 1 and passed through
 * updateChangedFlags before the call. The incoming changed value is only dereferenced, so a null
 * throws NullPointerException, but its number is never used.
 */
package casino.ui;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.casino.model.CasinoEvent;
import model.SectionHeaderItem;
import app.viewmodel.CasinoNavigationViewModel;
import app.viewmodel.CasinoViewModel;
import app.viewmodel.SessionCacheViewModel;

import be.evvaria.meridianbet.casino.CasinoActivity;
import be.evvaria.meridianbet.casino.CasinoGameActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatJsonUtil;
import app.casino.ui2.ItemListKt;
import casino.ui2.SectionComponentsKt;
import components.ActionButtonKt;
import events.CasinoEventKt;
import lists.SelectableListKt;

public final class CasinoItemComposable implements Function2 {
    public final int kind;
    public final int flags;
    public final Object first;
    public final Object second;

    /**
     * Unlike the other typed constructors, this one takes flags first and fixes kind 10.
     */
    public CasinoItemComposable(int flags, CasinoEvent first, Function1 second) {
        kind = 10;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The only way to reach kinds 0, 1, 2, 5, 7 and 9, which have no typed constructor. first and
     * second must match the casts in the chosen branch.
     */
    public CasinoItemComposable(int flags, Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 8, and both arguments must be Function0 callbacks.
     */
    public CasinoItemComposable(Function0 first, Function0 second, int flags) {
        kind = 8;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 3, which passes the callback and navigation view model to SharedEventHandler.
     */
    public CasinoItemComposable(Function1 first, CasinoNavigationViewModel second, int flags) {
        kind = 3;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 4. first becomes the button's String and second its Function0 action.
     */
    public CasinoItemComposable(String first, Function0 second, int flags) {
        kind = 4;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 6. first and second go to RecommendedHeader in that order.
     */
    public CasinoItemComposable(String first, String second, int flags) {
        kind = 6;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind 11, which has no case of its own and so runs in the default branch.
     */
    public CasinoItemComposable(ArrayList first, Function1 second, int flags) {
        kind = 11;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        int flags = this.flags;
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        Integer changed = (Integer) changedObj;
        // The intValue() and getClass() calls in each branch only dereference changed.
        switch (kind) {
            case 0: {
                changed.intValue();
                // Example: stored flags 6 become 6 | 1 = 7 before updateChangedFlags, and flags 0
                // become 1.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CasinoGameScreenKt.CasinoProvidersList((CasinoActivity) first, (SessionCacheViewModel) second, composer,
                        changedFlags);
                return unit;
            }
            case 1: {
                changed.getClass();
                int gameFlag = CasinoGameActivity.GAME_FLAG;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((CasinoGameActivity) first).CasinoGameContent((CasinoViewModel) second, composer, changedFlags);
                return unit;
            }
            case 2: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CasinoUiModel value = (CasinoUiModel) second;
                // first must be a Modifier and second a CasinoUiModel for this call.
                Nf.l_2.a((Modifier) first, value, composer, changedFlags);
                return unit;
            }
            case 3: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ChatJsonUtil.SharedEventHandler((Function1) first, (CasinoNavigationViewModel) second, composer,
                        changedFlags);
                return unit;
            }
            case 4: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ActionButtonKt.ActionButton((String) first, (Function0) second, composer, changedFlags);
                return unit;
            }
            case 5: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // first must be a HorizontalAlignElement and second the title String.
                SectionComponentsKt.SectionTitle((HorizontalAlignElement) first, (String) second, composer, changedFlags);
                return unit;
            }
            case 6: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                String label = (String) second;
                SectionComponentsKt.RecommendedHeader((String) first, label, composer, changedFlags);
                return unit;
            }
            case 7: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // first must be a SectionHeaderItem and second a String.
                SectionComponentsKt.SectionHeader((SectionHeaderItem) first, (String) second, composer, changedFlags);
                return unit;
            }
            case 8: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Nf.l_2.b((Function0) first, (Function0) second, composer, changedFlags);
                return unit;
            }
            case 9: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // first is the item callback and second the List passed to ItemList.
                ItemListKt.ItemList((Function1) first, (List) second, composer, changedFlags);
                return unit;
            }
            case 10: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Uses the event and callback stored by the flags-first constructor.
                CasinoEventKt.CasinoEventItem((CasinoEvent) first, (Function1) second, composer, changedFlags);
                return unit;
            }
            // Handles kind 11 and any kind above 10 or below 0. It casts first to ArrayList and
            // second to Function1.
            default: {
                changed.getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SelectableListKt.SelectableList((ArrayList) first, (Function1) second, composer, changedFlags);
                return unit;
            }
        }
    }
}
