/*
 * Republishes each page id set on pageValue through pageData. For every new id, switchMap starts a
 * liveData block that emits that id, and only the latest block stays connected.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.casino.sync.CasinoDataFetcher
import app.odds.OddsFormatter

class SwitchMapPageViewModel(
    val repository: CasinoDataFetcher,
    val config: OddsFormatter,
) : ViewModel() {
    val pageValue = MutableLiveData<Int>()

    val pageData: LiveData<Any?> =
        pageValue.switchMap { pageId ->
            liveData { emit(pageId) }
        }
}
