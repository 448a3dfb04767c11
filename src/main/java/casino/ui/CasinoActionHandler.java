/*
 * Packs seven no-argument UI actions into one Function0. The kind code picks the branch in invoke,
 * and target and payload hold the objects that branch casts and uses. Every branch returns
 * Unit.INSTANCE. Kinds 0 to 5 have their own branches, and any other kind falls to the default
 * branch. Each kind must be paired with matching target and payload types, because a mismatch
 * shows up only as a ClassCastException when invoke runs.
 */
package casino.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import model.CasinoPageItem;
import screen.ListSelection;
import screen.StateLaunchBlock;
import tabs.TabSide;

import be.evvaria.meridianbet.casino.CasinoGameActivity;
import be.evvaria.meridianbet.core.modelui.CasinoPageUI;
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI;
import be.evvaria.meridianbet.core.modelui.SearchCasinoCategoryUI;
import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue;

import app.viewmodel.CasinoViewModel;
import app.viewmodel.SessionCacheViewModel;

public final class CasinoActionHandler implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CasinoActionHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Builds a launch value from the game activity's ids and name plus the literal strings
            // "REAL" and "STANDARD", then hands it to the CasinoViewModel target's openGame.
            case 0: {
                CasinoGameActivity activity = (CasinoGameActivity) this.payload;
                int providerId = activity.providerId;
                int gameId = activity.gameId;
                int categoryId = activity.categoryId;
                int pageId = activity.pageId;
                String gameName = activity.gameName;
                Integer integer = categoryId;
                Integer integer1 = pageId;
                CasinoLaunchGameValue value = new CasinoLaunchGameValue(gameId, providerId, "REAL", integer, integer1,
                        gameName, "STANDARD");
                ((CasinoViewModel) target).openGame(value);
                return Unit.INSTANCE;
            }
            case 1: {
                ModalBottomSheetState state = (ModalBottomSheetState) this.payload;
                // launch only starts the block on the target scope and does not wait for it, so
                // invoke returns before the sheet-state work finishes.
                StateLaunchBlock block = new StateLaunchBlock(state, null);
                BuildersKt.launch((CoroutineScope) target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
            case 2: {
                TabSide left = TabSide.LEFT;
                // Only TabSide.LEFT maps to "RECENTLY_PLAYED". Any other side, null included, maps
                // to "FAVOURITES".
                String label = (TabSide) this.payload == left ? "RECENTLY_PLAYED" : "FAVOURITES";
                ListSelection listArg = new ListSelection(label);
                ((Function1) target).invoke(listArg);
                return Unit.INSTANCE;
            }
            case 3: {
                CasinoPageItem event = (CasinoPageItem) this.payload;
                String title = event.title;
                int count = event.count;
                // Only title and count come from the page item. Every other constructor argument
                // is a fixed value: empty strings, 0, 1 and false.
                CasinoPageUI ui = new CasinoPageUI("", title, "", count, 0, "", 1, false, "");
                ((Function1) target).invoke(ui);
                return Unit.INSTANCE;
            }
            // Resets the session caches first, then empties the payload list.
            case 4: {
                ((SessionCacheViewModel) target).resetCaches();
                ((SnapshotStateList) this.payload).clear();
                return Unit.INSTANCE;
            }
            case 5: {
                int providerId = ((CasinoProviderUI) target).getProviderId();
                Integer integer = providerId;
                SnapshotStateList selected = (SnapshotStateList) this.payload;
                // Toggles membership. An id already present is removed, otherwise it is appended,
                // so two calls in a row leave the list unchanged.
                if (selected.contains(integer)) {
                    // The boxed Integer selects remove(Object) rather than remove(int index), so
                    // the id value is removed. For example, with id 3 and list [7, 3], the list
                    // becomes [7], not an index error.
                    selected.remove(Integer.valueOf(providerId));
                } else {
                    selected.add(Integer.valueOf(providerId));
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind other than 0 to 5. It forwards payload, cast to
            // SearchCasinoCategoryUI, to the Function1 target.
            default: {
                ((Function1) target).invoke((SearchCasinoCategoryUI) this.payload);
                return Unit.INSTANCE;
            }
        }
    }
}
