package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

class SourceLiveDataCoroutine(
    private val owner: LeftMenuViewModel,
) {
    suspend operator fun invoke(emitScope: LiveDataScope<Boolean>) {
        val flow: Flow<Boolean> = owner.userRepository.observe()

        val data: LiveData<Boolean> = MappedFlow(flow, 9)
            .asLiveData()

        // Repository flow values keep reaching observers until this block emits another source or
        // value.
        emitScope.emitSource(data)
    }
}
