/*
 * Three composable bodies in Function2 form, chosen by kind. Kind 0 shows CasinoGameScreen with a
 * remembered event handler. Kind 1 links a Function1 to the activity's navigation view model
 * through SharedEventHandler. Any other kind installs a back handler that resets session caches
 * and clears a list. The activity and content fields are untyped, so each branch casts them to
 * what it needs, and their meaning changes per kind. Every branch first checks whether the
 * composer may skip the body.
 */
package casino.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.chat.ChatJsonUtil;
import app.viewmodel.CasinoNavigationViewModel;
import app.viewmodel.SessionCacheViewModel;

import be.evvaria.meridianbet.casino.CasinoActivity;

public final class CasinoScreenContent implements Function2 {
    public final int kind;
    public final Object activity;
    public final Object content;

    public CasinoScreenContent(int kind, Object activity, Object content) {
        this.kind = kind;
        this.activity = activity;
        this.content = content;
    }

    /**
     * A convenience form for kind 1. It takes content before activity, the reverse of the general
     * constructor.
     */
    public CasinoScreenContent(Function1 content, CasinoActivity activity) {
        kind = 1;
        this.content = content;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The body is skipped only when the low two bits of the changed value equal 2 and
                // getSkipping() returns true. For example, 6 & 3 = 2 can skip, but 7 & 3 = 3 never does.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This replace group wraps only the remember step and must close at
                    // endReplaceGroup before the screen call, so any change must keep the start
                    // and end paired.
                    composer.startReplaceGroup(1901321586);
                    CasinoActivity activity = (CasinoActivity) this.activity;
                    boolean changed = composer.changed(activity);
                    Object value = composer.rememberedValue();
                    // A new handler is built only if changed(activity) reports a change or
                    // rememberedValue() returns the Composer.Empty marker. Otherwise the stored one
                    // is reused.
                    if (changed || value == Composer.Companion.getEmpty()) {
                        value = new CasinoEventHandler(activity, 8);
                        composer.updateRememberedValue(value);
                    }
                    Function1 onEvent = (Function1) value;
                    composer.endReplaceGroup();
                    CasinoNavigationViewModel viewModel = activity.getNavigationViewModel();
                    // content must be the State built by the host and is cast to MutableState
                    // here. The fifth argument is null and the view model comes from
                    // getCasinoSharedViewModel.
                    CasinoGameScreenKt.CasinoGameScreen((CasinoActivity) this.activity, (MutableState) content,
                            onEvent, ((CasinoActivity) this.activity).getCasinoSharedViewModel(), null, composer, 0, 16);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The navigation view model is read from the activity again on each run of
                    // this body rather than remembered.
                    CasinoNavigationViewModel viewModel = ((CasinoActivity) this.activity).getNavigationViewModel();
                    ChatJsonUtil.SharedEventHandler((Function1) content, viewModel, composer, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1736846125);
                    // In this branch the activity field holds a SessionCacheViewModel and content
                    // holds a SnapshotStateList.
                    SessionCacheViewModel cache = (SessionCacheViewModel) this.activity;
                    // Only the cache is checked for changes. A later call with the same cache but
                    // a different list keeps the remembered handler, which still clears the
                    // original list.
                    boolean changed = composer.changed(cache);
                    Object value = composer.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        // Kind 4 of CasinoActionHandler runs resetCaches on the cache and then
                        // clears the list.
                        value = new CasinoActionHandler(4, cache, (SnapshotStateList) content);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    composer.endReplaceGroup();
                    // enabled is fixed to true, so this handler takes back presses whenever this
                    // body is in the composition.
                    BackHandlerKt.BackHandler(true, action, composer, 6, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
