package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.lootbox.AtuLootBoxUseCase
import app.lootbox.LootBoxActionUseCase
import app.lootbox.LootBoxSourceUseCase

class LiveDataViewModel(
    val repository: LootBoxSourceUseCase,
    val repository2: LootBoxActionUseCase,
    val useCase: LootBoxActionUseCase,
    val useCase2: LootBoxActionUseCase,
    val useCase3: AtuLootBoxUseCase,
) : ViewModel() {
    val loadingState = MutableLiveData<Any?>()
    val result = MutableLiveData<Any?>()
    val loadResult = MutableLiveData<Unit>()
    val refreshResult = MutableLiveData<Any?>()
    /**
     * Each value posted to the trigger reruns that switchMap's mapper.
     */
    val loadTrigger = Transformations.switchMap(loadResult, LootBoxSwitchMap(this, 0))
    val refreshTrigger = Transformations.switchMap(refreshResult, LootBoxSwitchMap(this, 1))

    fun requestLoad() {
        // Can be called off the main thread; several calls before dispatch deliver only one value.
        loadResult.postValue(Unit)
    }
}
