package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

class LiveDataFactory4(private val viewModel: AppViewModelSession, private val id: Int) : (Unit) -> LiveData<Any?> {
    // id selects which of the view model's sources this instance serves
    override operator fun invoke(input: Unit): LiveData<Any?> {
        // Id 0 builds the sports menu, and any other id builds the redirection menu. Each call
        // starts a fresh liveData block.
        when (id) {
            0 -> return liveData(block = SportsMenuCoroutine(viewModel))
            else -> return liveData(block = RedirectionMenuCoroutine(viewModel))
        }
    }
}
