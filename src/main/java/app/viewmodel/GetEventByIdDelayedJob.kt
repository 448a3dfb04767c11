/*
 * Fetches one event by id through the region repository, after an optional delay. The call is
 * skipped while the repository's isLoading flag is set.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import kotlinx.coroutines.delay

suspend fun getEventByIdDelayedJob(viewModel: EventsPollingViewModel, delayMillis: Long, eventId: Long) {
  val fillProperties = delayMillis > 0L
  if (fillProperties) {
    delay(delayMillis)
  }
  val regionRepository = viewModel.regionRepository
  // The flag is true only when delayMillis is exactly 0. For example, 500 or -1 both give false,
  // and -1 also skips the wait.
  val value = GetEventByIdRequest(eventId, delayMillis == 0L)
  // A request already in flight is not started again
  if (regionRepository.isLoading) {
    SuccessState(Unit)
  } else {
    // The flag is set before the request starts, so a second call arriving meanwhile takes the
    // branch above.
    regionRepository.isLoading = true
    regionRepository.getEventById(value)
  }
}
