package app.viewmodel

import androidx.lifecycle.liveData

/**
 * Функция (Unit) -> LiveData: в зависимости от kind создаёт один из двух
 * liveData-блоков для RegistrationViewModel.
 */
internal class LiveDataFactory(val owner: RegistrationViewModel, val kind: Int) : (Unit) -> Any? {
    override fun invoke(p1: Unit): Any? {
        // Any kind other than 0 selects the registration source, and each call builds a new
        // liveData.
        return when (kind) {
            0 -> liveData { FlowLiveSource(owner).invoke(this) }
            else -> liveData { RegistrationLiveSource(owner).invoke(this) }
        }
    }
}
