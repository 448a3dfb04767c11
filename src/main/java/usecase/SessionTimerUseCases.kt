package usecase

import app.casino.repository.ApplicationRepository
import app.util.Clock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import session.SessionState

/**
 * The timer of a limited session: once the session's access duration (in minutes) has passed
 * since [SessionState.startedAt], the application is told the access window has run out.
 */
class SessionTimerUseCases(val applicationRepository: ApplicationRepository) {

    fun startTimer() {
        SessionState.timerActive = true
        GlobalScope.launch {
            try {
                while (true) {
                    val minutes = SessionState.sessionDuration?.toLongOrNull() ?: break
                    val endTime = SessionState.startedAt + minutes * 60000L
                    if (Clock.now() >= endTime) {
                        applicationRepository.notifyDialog(endTime)
                        break
                    }
                    delay(1000L)
                }
            } finally {
                SessionState.timerActive = false
            }
        }
    }
}
