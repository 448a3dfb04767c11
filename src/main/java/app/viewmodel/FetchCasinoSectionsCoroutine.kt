/*
 * Loads one page of casino sections through the view model's user repository and posts the outcome
 * to its result LiveData. Because it also implements a suspend function over a CoroutineScope, it
 * can be handed straight to a coroutine builder. The scope is ignored, and both entry points run
 * the same fetch.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoSectionsByPageValue
import app.util.Clock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FetchCasinoSectionsCoroutine(
    private val repository: CasinoSectionsViewModel,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form the casino page's load job launches it in; the continuation is the launch's own. */
    constructor(repository: CasinoSectionsViewModel, page: Int, completion: Continuation<*>?) : this(repository, page)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val result: MutableLiveData<Any?> = repository.resultLiveData
        val value = FetchCasinoSectionsByPageValue(page)
        val response = repository.userRepository.fetchCasinoSectionsByPage(value)
        Clock.postResult(response as app.domain.utils.Result, result)
    }
}
