/*
 * Starts polling on the view model's loader once: a started loader is left alone, otherwise its
 * retry delay is chosen from two configured offsets before polling begins.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.e_2

class RetryDelayCoroutine(
    private val viewModel: EventsPollingViewModel
) {
    suspend fun run() {
        val loader = viewModel.loadJobZ
        if (loader.started) {
            SuccessState(Unit, 2, false)
        } else {
            // The delay is only changed when the configuration sets at least one offset
            if (e_2.h?.abnBetOffset != null || e_2.h?.abnDepositOffset != null) {
                // An offset equal to 1 gives 10_000; both set to other values, such as 2 and 3,
                // gives 30_000; one set and not 1 gives 10_000.
                loader.retryDelay = when {
                    (e_2.h?.abnBetOffset == 1) -> 10_000L
                    (e_2.h?.abnDepositOffset == 1) -> 10_000L
                    e_2.h?.abnBetOffset != null && e_2.h?.abnDepositOffset != null -> 30_000L
                    else -> 10_000L
                }
            }
            // Setting started before startPolling sends any later run down the first branch.
            loader.started = true
            loader.startPolling()
        }
    }
}
