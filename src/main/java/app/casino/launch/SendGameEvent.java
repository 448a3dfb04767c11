/*
 * Function0 whose behaviour is chosen by branch. Branches 0 and 1 build a REAL-mode GameEvent
 * tagged STANDARD or CASINO_PROMO, wrap it as CasinoGameEvent or PromoGameEvent, and pass it to a
 * Function1 callback. Branch 2 sends a FUN-mode CasinoGameEvent. Any other branch updates a count
 * state, sets a loading flag and launches FilterListCoroutine. The four Object fields hold
 * different types in each branch, so every cast in invoke depends on branch.
 */
package app.casino.launch;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;

import app.casino.list.FilterListCoroutine;
import app.casino.list.ListUtils;

import kotlinx.coroutines.CoroutineScope;

import screen.CasinoGameEvent;
import screen.PromoGameEvent;

import app.casino.model.CasinoEvent;
import app.casino.model.GameEvent;

import app.viewmodel.CasinoViewModel2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SendGameEvent implements Function0 {
    public final int branch;
    public final Object callback;
    public final Object launchParams;
    public final Object gameId;
    public final Object session;

    public SendGameEvent(Object callback, Object launchParams, Object gameId, Object session, int branch) {
        this.branch = branch;
        this.callback = callback;
        this.launchParams = launchParams;
        this.gameId = gameId;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                CasinoEvent launchParams = (CasinoEvent) this.launchParams;
                String name = launchParams.name;
                // A null name becomes an empty string, so the event never carries a null name.
                String safeName = name == null ? "" : name;
                CasinoViewModel2 session = (CasinoViewModel2) this.session;
                // The selected index is sent only when it is set (not -1) and no alternative
                // launch type is given. For example, index 3 with alternativeLaunchType null gives
                // 3, while index 3 with a launch type, or index -1, gives null.
                Integer selectedIndex = session.getSelectedIndex() != -1 && launchParams.alternativeLaunchType == null ? Integer.valueOf(session.getSelectedIndex()) : null;
                String alternativeLaunchType = launchParams.alternativeLaunchType;
                // In these branches the gameId field holds a nullable Integer, passed on unchanged
                // and kept apart from the event's own gameId.
                Integer extraId = (Integer) this.gameId;
                int gameId = launchParams.gameId;
                int providerId = launchParams.providerId;
                GameEvent gameEvent = new GameEvent(safeName, gameId, providerId, "REAL", extraId, selectedIndex, alternativeLaunchType, "STANDARD");
                CasinoGameEvent casinoGameEvent = new CasinoGameEvent(gameEvent);
                ((Function1) this.callback).invoke(casinoGameEvent);
                return Unit.INSTANCE;
            }
            case 1: {
                CasinoEvent launchParams = (CasinoEvent) this.launchParams;
                String name = launchParams.name;
                String safeName = name == null ? "" : name;
                CasinoViewModel2 session = (CasinoViewModel2) this.session;
                Integer selectedIndex = session.getSelectedIndex() != -1 && launchParams.alternativeLaunchType == null ? Integer.valueOf(session.getSelectedIndex()) : null;
                String alternativeLaunchType = launchParams.alternativeLaunchType;
                Integer extraId = (Integer) this.gameId;
                int gameId = launchParams.gameId;
                int providerId = launchParams.providerId;
                // This branch matches branch 0 except for the CASINO_PROMO tag and the
                // PromoGameEvent wrapper.
                GameEvent gameEvent = new GameEvent(safeName, gameId, providerId, "REAL", extraId, selectedIndex, alternativeLaunchType, "CASINO_PROMO");
                PromoGameEvent promoGameEvent = new PromoGameEvent(gameEvent);
                ((Function1) this.callback).invoke(promoGameEvent);
                return Unit.INSTANCE;
            }
            case 2: {
                CasinoEvent launchParams = (CasinoEvent) this.launchParams;
                String name = launchParams.name;
                String safeName = name == null ? "" : name;
                CasinoViewModel2 session = (CasinoViewModel2) this.session;
                Integer selectedIndex = session.getSelectedIndex() != -1 && launchParams.alternativeLaunchType == null ? Integer.valueOf(session.getSelectedIndex()) : null;
                String alternativeLaunchType = launchParams.alternativeLaunchType;
                // The mode here is FUN rather than REAL. Reading the ids in a different order
                // changes nothing.
                int gameId = launchParams.gameId;
                int providerId = launchParams.providerId;
                Integer extraId = (Integer) this.gameId;
                // Unlike the branches above, this passes a null tag.
                GameEvent gameEvent = new GameEvent(safeName, gameId, providerId, "FUN", extraId, selectedIndex, alternativeLaunchType, null);
                CasinoGameEvent casinoGameEvent = new CasinoGameEvent(gameEvent);
                ((Function1) this.callback).invoke(casinoGameEvent);
                return Unit.INSTANCE;
            }
            // In this branch callback is a MutableState holding a number, launchParams is a List,
            // gameId is the loading MutableState and session is a CoroutineScope.
            default:
                MutableState countState = (MutableState) this.callback;
                // The new count comes from ListUtils.adjustList, given the current count and the
                // list. The state must hold a Number, or the cast fails.
                countState.setValue(ListUtils.adjustList(((Number) countState.getValue()).intValue(), (List) this.launchParams));
                Boolean loading = Boolean.TRUE;
                MutableState loadingState = (MutableState) this.gameId;
                // Loading is set to true before the coroutine is launched, and the coroutine
                // receives this same state.
                loadingState.setValue(loading);
                FilterListCoroutine coroutine = new FilterListCoroutine(loadingState, null);
                // The coroutine is launched with no extra context, so it uses the scope's own
                // context, and invoke returns without waiting for it.
                BuildersKt.launch((CoroutineScope) this.session, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return Unit.INSTANCE;
        }
    }
}
