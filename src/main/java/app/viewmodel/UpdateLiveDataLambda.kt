/*
 * Suspend function object that gets tags from getTagsUseCase and passes them with providersResult
 * to service.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class UpdateLiveDataLambda constructor(private val repository: CasinoViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val _providersResult = repository.providersResult
        val it = repository.getTagsUseCase.getTags()
        service(it, _providersResult)
    }
}
