package app.platform

import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue

class CasinoPromotionUpdateJob(private val manager: SocketManager, private val args: Array<out Any?>) {
    suspend fun run() {
        // Tagged with the channel name; args[0] must be present or this throws.
        manager.socketHandler.handleSocketResponse(
            HandleSocketReponseValue(
                event = "account-casino-promotion-progress-update",
                data = args[0].toString()
            )
        )
    }
}
