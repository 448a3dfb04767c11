package app.viewmodel

import kotlinx.coroutines.delay

/**
 * DelayBlock2 suspends for ten seconds.
 */
class DelayBlock2() {
    suspend operator fun invoke() {
        // 10000 ms is ten seconds; the wait ends early if the coroutine is cancelled.
        delay(10000)
    }
}
