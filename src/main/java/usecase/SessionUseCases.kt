package usecase

import app.casino.repository.ApplicationRepository

/**
 * The limited-access session: ending it lifts the access limit.
 */
class SessionUseCases(val applicationRepository: ApplicationRepository) {
    suspend fun endSession() {
        applicationRepository.setAccessLimit(null)
    }
}
