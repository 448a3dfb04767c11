package app.platform

import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue

class BalanceUpdateJob(private val manager: SocketManager, private val args: Array<out Any?>) {
    suspend fun run() {
        // Reads args[0] as the payload, so empty args throw here.
        manager.socketHandler.handleSocketResponse(
            HandleSocketReponseValue(
                event = "account-balance-update",
                data = (args[0]).toString()
            )
        )
    }
}
