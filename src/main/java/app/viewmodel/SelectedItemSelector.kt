/*
 * Runs the left menu's init action, then its refresh action, and then selects the item.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetSelectedItemValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SelectedItemSelector(
    private val scope: CoroutineScope,
    private val viewModel: LeftMenuViewModel,
    private val itemId: Int
) {

    /**
     * Each async is awaited at once, so the steps run one after another, and a failure in either
     * action stops the item from being selected.
     */
    suspend fun select() {
        val initJob = scope.async { InitLaunchAction(viewModel).run() }
        initJob.await()
        val refreshActiveTicketJob = scope.async { RefreshLaunchAction(viewModel).run() }
        refreshActiveTicketJob.await()
        viewModel.sportsUseCase.selectItem(GetSelectedItemValue(itemId))
    }
}
