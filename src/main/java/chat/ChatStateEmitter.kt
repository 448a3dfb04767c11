/*
 * Emits a success state carrying null on the application repository's event flow.
 */
package chat

import be.evvaria.meridianbet.core.wrapper.SuccessState

class ChatStateEmitter(private val holder: RepositoryHolder) {

    suspend fun emitState() {
        holder.applicationRepository.eventFlow.emit(SuccessState(null))
    }
}
