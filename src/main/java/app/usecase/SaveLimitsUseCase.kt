package app.usecase

import be.evvaria.meridianbet.core.room.model.LimitModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the signed-in user's transaction limits as the server last returned them. */
class SaveLimitsUseCase {

    private val mutableLimits = MutableStateFlow<List<LimitModel>>(emptyList())

    /** The stored limits; empty until the first save. */
    val limits: StateFlow<List<LimitModel>> get() = mutableLimits

    fun save(limits: List<LimitModel>) {
        mutableLimits.value = limits
    }
}
