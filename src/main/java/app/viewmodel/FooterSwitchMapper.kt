package app.viewmodel

import androidx.lifecycle.LiveData

/**
 * The footer view model's switchMap functions: DispatchingLiveDataFunction picks the source by
 * [index]. Index 0 posts the visible footer items and gives footerVisibleLiveData they went to.
 */
class FooterSwitchMapper(
    private val viewModel: FooterViewModel,
    private val index: Int
) : (Any?) -> LiveData<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): LiveData<Any?> {
        val result = DispatchingLiveDataFunction(viewModel, index).invoke(value)
        return if (index == 0) viewModel.footerVisibleLiveData as LiveData<Any?> else result as LiveData<Any?>
    }
}
