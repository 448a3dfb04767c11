/*
 * Maps an integer kind to one of three liveData builders, all bound to the same view model; the
 * Unit argument is ignored.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

class LiveDataFactory3(
    private val kind: Int,
    private val viewModel: LimitAvailabilityViewModel
) : Function1<Unit, LiveData<*>?> {
    override fun invoke(p1: Unit): LiveData<*>? {
        return when (kind) {
            0 -> liveData { liveDataLoadCoroutine(viewModel) }
            1 -> liveData { observeSourceLiveData(viewModel) }
            else -> liveData { flowLiveDataCoroutine(viewModel) }
        }
    }
}
