package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.casino.sync2.CasinoDataHandler

class BetViewModel(
    val userRepository: CasinoDataHandler,
    val betRepository: CasinoDataHandler,
    val configRepository: CasinoDataHandler,
) : ViewModel() {

    val resultLiveData: MutableLiveData<Any?> = MutableLiveData()

    val stateLiveData: MutableLiveData<Any> = MutableLiveData()

    private val listItems = mutableStateOf(emptyList<Any>())

    val emptyListState = mutableStateOf(emptyList<Any?>(), structuralEqualityPolicy())

    val defaultState = mutableStateOf(EmptyState, structuralEqualityPolicy())

    // The names CasinoSectionsCollectBlock reads the page's sections under: the user repository's
    // casino repository.
    val handler: BetViewModel get() = this
    val repositories: CasinoDataHandler get() = userRepository

    /**
     * Wraps each resultLiveData value in a fresh MutableLiveData; nothing is emitted until
     * resultLiveData gets a value.
     */
    private val resultState = resultLiveData.switchMap {
        MutableLiveData(it)
    }

    /**
     * Runs the base onCleared from outside; the framework still calls onCleared itself.
     */
    fun cleanUp() = super.onCleared()

    /** Done with the sections: the casino page drops them when a section goes away. */
    fun reset() = cleanUp()

}
