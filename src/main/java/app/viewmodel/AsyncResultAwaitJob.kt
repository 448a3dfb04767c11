/*
 * Loads the source for sourceId in a child coroutine, waits for it, and hands it to the
 * repository's loadResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.asyncResultAwaitJob(repository: ApiRepository, sourceId: Long) {
  val sourceAsync = async { loadSourceAsync(repository, sourceId) }
  val result = sourceAsync.await()
  // Any state other than SuccessState is dropped, so loadResult is not touched by this call.
  if (result is SuccessState) {
    result.postTo(repository.loadResult)
  }
}
