/*
 * Lays out the casino lobby as a modal bottom sheet whose sheet content and main body share one
 * sheet state, coroutine scope and the showGameModal/showProviders flags, so either side can open,
 * close or switch what the sheet shows. Next to it, the providers overlay appears only while the
 * navigation view model's flag is set. An error dialog appears while the shared view model reports
 * an error, and dismissing it resets that flag.
 */
@file:JvmName("CasinoGameScreenKt")

package casino.ui

import android.util.Log
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.lifecycle.viewmodel.compose.viewModel
import be.evvaria.meridianbet.casino.CasinoActivity
import com.bumptech.glide.c_2
import components.ErrorDialog
import java.util.UUID
import app.viewmodel.CasinoViewModel2
import app.viewmodel.SessionCacheViewModel

@Composable
fun CasinoGameScreen(
    activity: CasinoActivity,
    isUserLoggedIn: MutableState<Boolean>,
    event: (Any) -> Unit,
    casinoSharedUIViewModel: CasinoViewModel2,
    casinoSessionViewModel: SessionCacheViewModel = viewModel(key = rememberSaveable { UUID.randomUUID().toString() }),
    ) {
    val scope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val showGameModal = remember { mutableStateOf(false) }
    // This runs on every recomposition, logging the flag's current value.
    Log.d("TEST_", "showGameModal.value " + showGameModal.value)
    val showProviders = remember { mutableStateOf(false) }
    val isCategoryLoaded = remember { mutableStateOf(false) }
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color(i0.v.h.toULong()),
        sheetContent = {
            CasinoSheetContent(
                showGameModal,
                showProviders,
                isUserLoggedIn,
                activity,
                event,
                scope,
                modalBottomSheetState,
            )
        },

        ) {
        CasinoScreenContent2(
            activity,
            isUserLoggedIn,
            event,
            scope,
            showGameModal,
            showProviders,
            modalBottomSheetState,
        )
    }
    CasinoProvidersList(activity, casinoSessionViewModel)
    if(casinoSharedUIViewModel.isError.value){
        ErrorDialog(
            casinoSharedUIViewModel::onResetErrorFlag
        )
    }
}

@Composable
fun CasinoProvidersList(
    activity: CasinoActivity,
    casinoProvidersViewModel: SessionCacheViewModel
) {
    // Reading the state value subscribes this composable, so toggling the flag adds or removes the
    // list on the next recomposition.
    if (activity.navigationViewModel.isProvidersDialogVisible.value) {
        c_2.d(
            Modifier.layout(CasinoLayoutMeasurePolicy()),
            remember(activity) { CasinoUiStateUpdater(activity, 0) },
            activity.navigationViewModel,
            activity.casinoGamesViewModel,
            casinoProvidersViewModel
            )
    }
}
