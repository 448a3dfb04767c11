/*
 * Loads data from the report formatter's repository data source in the calling coroutine, then
 * passes the result and the view model's resultLive to postResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * Pokrece getData() i prosledjuje rezultat u resultLive.
 */
class LiveDataLoader(val viewModel: TicketViewModel) {
    suspend operator fun invoke() {
        val liveData: MutableLiveData<Result> = viewModel.resultLive
        val resource = viewModel.reportFormatter.repository.dataSource.getData()
        postResult(resource, liveData)
    }
}
