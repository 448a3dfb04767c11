/*
 * Pushes the given URL, wrapped as a success state, into the application repository's state flow
 * for its collectors.
 */
package chat

import app.casino.repository.ApplicationRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.f1_2

class ChatRequestEmitter(
    val applicationRepository: ApplicationRepository
) : f1_2() {

    open suspend fun sendRequest(url: String) {
        applicationRepository.stateFlow.emit(SuccessState(url))
    }
}
