/*
 * Fronts four CasinoDataHandler instances, chosen by page position 0 to 3; other positions go to
 * the first. selectPage posts the position to selectedIndex, whose switchMap asks that handler for
 * its session cache. On the IO dispatcher it then sends the handler's page result, a loader signal
 * and its session cache through liveValue. cacheState is a Compose state whose list init and
 * clearAll replace with an empty snapshot list.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.casino.sync2.CasinoDataHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cache.LayoutCache
import cache.ResourceCache

class SessionCacheViewModel(
    val firstRepository: CasinoDataHandler,
    val secondRepository: CasinoDataHandler,
    val thirdRepository: CasinoDataHandler,
    val fourthRepository: CasinoDataHandler
) : ViewModel() {

    // The casino handler that keeps the provider selection (AddSelectedProvidersCoroutine).
    val casinoDataHandler: CasinoDataHandler get() = firstRepository

    val pageTrigger = MutableLiveData<Any>()
    val selectionTrigger = MutableLiveData<Any>()

    val selectedIndex = MutableLiveData<Int>()

    val cacheState = mutableStateOf(emptyList<Any>(), structuralEqualityPolicy())

    val pageResult = pageTrigger.switchMap {
        secureSource({
            // A trigger value that is not an Int becomes null and takes the else branch, as does
            // an Int outside 0 to 3, so the first handler's cache is reset.
            val index = it.takeIf{ it is Int }
            when(index){
                0 -> firstRepository.resetCache()
                1 -> secondRepository.resetCache()
                2 -> thirdRepository.resetCache()
                3 -> fourthRepository.resetCache()
                else -> firstRepository.resetCache()
            }
        }, {
            cacheState.value
        }, emit = false)
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this runs after cacheState
     * and pageResult exist. It swaps the plain empty list for a snapshot-state list.
     */
    init {
        cacheState.value = emptyList<Any>().toMutableStateList()
    }

    /**
     * For example, posting 2 here calls thirdRepository.requestSessionCache().
     */
    val selectionResult = selectedIndex.switchMap {
        secureSource({
            when(it){
                0 -> firstRepository.requestSessionCache()
                1 -> secondRepository.requestSessionCache()
                2 -> thirdRepository.requestSessionCache()
                3 -> fourthRepository.requestSessionCache()
                else -> firstRepository.requestSessionCache()
            }
        }, {
            cacheState.value
        }, emit = false)
    }

    fun selectPage(position: Int) {
        // postValue hands the position to the main thread later, so the coroutine below may start
        // before selectionResult reacts.
        selectedIndex.postValue(position)
        viewModelScope.launch(Dispatchers.IO){
            when(position){
                0 -> pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", firstRepository.requestPageResult())
                1 -> pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", secondRepository.requestPageResult())
                2 -> pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", thirdRepository.requestPageResult())
                3 -> pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", fourthRepository.requestPageResult())
                else -> pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", firstRepository.requestPageResult())
            }
            selectionTrigger.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", AppViewResponse.showLoader)
            // This when has no else branch. A position outside 0 to 3 still gets the first
            // handler's page result above, but no session cache here.
            when(position){
                0 -> { pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", firstRepository.requestSessionCache()) }
                1 -> { pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", secondRepository.requestSessionCache()) }
                2 -> { pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", thirdRepository.requestSessionCache()) }
                3 -> { pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "selectPage", fourthRepository.requestSessionCache()) }
            }
        }
    }

    fun resetCaches() {
        viewModelScope.launch(Dispatchers.IO) {
            pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "resetCaches", firstRepository.requestPageResult())
            pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "resetCaches", secondRepository.requestPageResult())
            pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "resetCaches", thirdRepository.requestPageResult())
            pageResult.liveValue(SessionCacheViewModel::class.java.simpleName, "resetCaches", fourthRepository.requestPageResult())
        }
        // This line and the next run on the calling thread as soon as launch returns. The shared
        // resource and layout caches may therefore be emptied before any of the four page results
        // are posted.
        ResourceCache.entries.clear()
        LayoutCache.layouts = hashMapOf()
    }

    /** Empties the cached entries, as when the providers dialog is left. */
    fun clearAll() {
        cacheState.value = emptyList<Any>().toMutableStateList()
    }

    fun releaseResources() {
        super.onCleared()
    }
}
