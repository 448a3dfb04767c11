package app.viewmodel

import androidx.lifecycle.LiveData

/**
 * The switchMap sources of [LeftMenuViewModel]: the LiveData that SearchResultMapper, the mapper of
 * the side menu's sources, builds for [index].
 */
class LeftMenuLiveDataMapper(
    private val viewModel: LeftMenuViewModel,
    private val index: Int
) : (Any?) -> LiveData<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): LiveData<Any?> = SearchResultMapper(viewModel, index)(value) as LiveData<Any?>
}
