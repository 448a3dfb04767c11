/*
 * Builds two composable lambdas, one for the casino bottom sheet and one for the main screen. Both
 * share the same sheetState and the two Ref-wrapped flag states, which they hand to the handler
 * objects. The sheet lambda reads both flags on each composition and derives widget visibility and
 * the promo balance from accountResult. It then passes these values, a remembered kind-0
 * CasinoActionHandler2 and two SheetFlagsAction instances to CasinoSheet. The screen lambda passes
 * a remembered ActivityCallback and three handler objects, built anew on each composition, to
 * f1_2.a together with currentComposer and 0.
 */
package casino.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.f1_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import sheet.CasinoSheet

/**
 * Content of the casino bottom sheet.
 */
fun casinoSheetContent(
    isGameLaunched: Ref.ObjectRef<MutableState<Boolean>>,
    isChangingBalance: Ref.ObjectRef<MutableState<Boolean>>,
    accountResult: MutableState<LoadingResource<MyAccountUI?>?>,
    activity: CasinoActivity,
    onAction: (Any) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
): @Composable ColumnScope.() -> Unit = {
    val gameLaunched = isGameLaunched.element.value
    val changingBalance = isChangingBalance.element.value
    val modifier = Modifier.navigationBarsPadding()
    @Suppress("UNCHECKED_CAST")
    val isWidgetVisible = if (accountResult.value?.state is SuccessState<*>) {
        (accountResult.value?.state as SuccessState<out MyAccountUI?>).data != null
    } else {
        // The widget is visible only when the state is SuccessState with non-null data. Loading,
        // error or a null accountResult all yield false.
        false
    }
    var casinoPromoBalance = 0.0
    if (accountResult.value?.state is SuccessState<*>) {
        @Suppress("UNCHECKED_CAST")
        val balances = (accountResult.value?.state as SuccessState<out MyAccountUI?>).data?.balances
        if (balances != null) {
            // The balance stays 0.0 unless the state is SuccessState with non-null data and
            // non-null balances. For example, SuccessState with null data still gives 0.0.
            casinoPromoBalance = balances.casinoPromoBalanceAmount
        }
    }
    val casinoViewModel = activity.casinoViewModel
    val onSingleGame = remember(onAction, coroutineScope, sheetState) {
        // remember is keyed on all three arguments, so the same handler instance survives
        // recomposition until one of them changes. Invoking it sends SingleGameEvent and then
        // launches the hide.
        CasinoActionHandler2(onAction, coroutineScope, sheetState, 0)
    }
    CasinoSheet(
        activity,
        modifier,
        onAction,
        isWidgetVisible,
        onSingleGame,
        SheetFlagsAction(coroutineScope, sheetState, isGameLaunched, isChangingBalance, 0),
        SheetFlagsAction(coroutineScope, sheetState, isChangingBalance, isGameLaunched, 1),
        casinoViewModel,
        casinoPromoBalance,
        gameLaunched,
        changingBalance,
        null,
        null,
    )
}

/**
 * Main casino content shown inside the scaffold.
 */
fun casinoScreenContent(
    activity: CasinoActivity,
    accountResult: MutableState<LoadingResource<MyAccountUI?>?>,
    onAction: (Any) -> Unit,
    coroutineScope: CoroutineScope,
    isGameLaunched: Ref.ObjectRef<MutableState<Boolean>>,
    isChangingBalance: Ref.ObjectRef<MutableState<Boolean>>,
    sheetState: ModalBottomSheetState,
): @Composable (PaddingValues) -> Unit = {
    val casinoViewModel = activity.casinoViewModel
    val casinoGamesViewModel = activity.casinoGamesViewModel
    val activityAction = remember(activity) { ActivityCallback(activity, 1) }
    f1_2.a(
        activity,
        accountResult,
        onAction,
        activityAction,
        SheetEventHandler(onAction, coroutineScope, isGameLaunched, isChangingBalance, sheetState),
        SheetEventAction(onAction, coroutineScope, isGameLaunched, isChangingBalance, sheetState),
        SheetFlagsAction(coroutineScope, isGameLaunched, isChangingBalance, sheetState),
        casinoViewModel,
        casinoGamesViewModel,
        currentComposer,
        0,
    )
}
