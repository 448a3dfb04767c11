/*
 * On each socket connect, binds a handler to each given channel and then sends a subscribe message
 * for it. The channel name picks both the listener instance shared by SocketManager and the JSON
 * payload.
 */
package app.platform

import io.socket.emitter.Emitter

class ChannelConnectListener(
    val channels: List<String>,
    val manager: SocketManager,
) : Emitter.Listener {
    /**
     * With an empty channel list, which connectSocketToChannels(false) passes, nothing is bound or
     * sent.
     */
    override fun call(vararg objects: Any?) {
        channels.forEach { channel ->
            manager.socket?.on(
                channel,
                if (channel == "account-casino-promotion-progress-update") manager.casinoPromotionListener
                else if (channel == "account-balance-update") manager.balanceListener
                else manager.casinoPromotionListener
            )
            // The handler is bound first, so it is in place before the subscription request goes
            // out on the "subscriptions" event.
            manager.socket?.emit(
                "subscriptions",
                if (channel == "account-casino-promotion-progress-update") {
                    "{\"subscriptionType\":\"ACCOUNT_CASINO_PROMOTION_PROGRESS_UPDATE\",\"action\":\"SUBSCRIBE\",\"selectedGroupIndices\":[0,0,0]}"
                } else if (channel == "account-balance-update") {
                    "{\"subscriptionType\":\"ACCOUNT_BALANCE_UPDATE\",\"action\":\"SUBSCRIBE\",\"selectedGroupIndices\":[0,0,0]}"
                } else {
                    ""
                }
            )
        }
    }
}
