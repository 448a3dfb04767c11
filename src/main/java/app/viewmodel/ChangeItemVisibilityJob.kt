package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.ChangeItemVisiblityValue
import kotlinx.coroutines.CoroutineScope

/**
 * Shows or hides the items of the side-menu category [categoryName].
 */
class ChangeItemVisibilityJob(
    private val viewModel: LeftMenuViewModel,
    private val categoryName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.menuVisibilityDataSource.changeItemVisibility(ChangeItemVisiblityValue(categoryName))
    }
}
