/*
 * A function object that builds a LiveData for its fixed index: index 0 runs the profile dialog
 * flow, and any other index emits a single null.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

class ScopedLiveDataFactory(
    private val viewModel: LiveDataViewModel,
    private val index: Int
) : (Unit) -> LiveData<Any?> {
    override fun invoke(p1: Unit): LiveData<Any?> {
        return when (index) {
            0 -> liveData { ProfileDialogFlow(viewModel, p1).run(this) }
            else -> liveData { emit(null) }
        }
    }
}
