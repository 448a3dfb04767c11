/*
 * Holds the one socket used for account updates. initSocket builds it from app config and the
 * stored access token, connectSocketToChannels connects it and attaches lifecycle handlers, and
 * disconnectSocket tears it down. Every call goes through the nullable socket, so nothing happens
 * until initSocket has set it. retryCount is shared with ReconnectJob and also limits token
 * refresh.
 */
package app.platform

import android.app.Application
import android.util.Log
import app.account.AccountInteractor
import app.session.SessionProvider
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.common.util.LanguageUtil
import java.net.URISyntaxException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import config.AppState

class SocketManager(
    @JvmField
    val application: Application,
    val socketHandler: AccountInteractor,
    val sessionProvider: SessionProvider,
) {
    @JvmField
    var socket: io.socket.client.Socket? = null
    @JvmField
    var retryCount = 0

    /**
     * Held as fields so the same instances reach both on and off for a channel.
     */
    val casinoPromotionListener = SocketEventListener(this, 3)
    val balanceListener = SocketEventListener(this, 4)

    fun connectSocketToChannels(connect: Boolean) {
        // Passing false picks the empty list, so the connect handler subscribes to nothing.
        val currentChannels = if (connect) allChannels else emptyChannels
        Log.d("SOCKET_", "connectSocketToChannels")
        // When the socket is connected, no listeners are attached.
        if (socket?.connected() == true) {
            return
        }
        socket?.connect()
        socket?.on("connect", ChannelConnectListener(currentChannels, this))
        socket?.on("connect", SocketEventListener(this, 0))
        socket?.on("connect_error", SocketEventListener(this, 1))
        socket?.on("disconnect", SocketEventListener(this, 2))
    }

    /**
     * Detaches each channel's handler with off, using the same channel-to-listener mapping as
     * ChannelConnectListener.
     */
    fun registerChannelListeners() {
        allChannels.forEach { channel ->
            socket?.off(channel, if (channel == "account-casino-promotion-progress-update") casinoPromotionListener
            else if (channel == "account-balance-update") balanceListener
            else casinoPromotionListener)
        }
    }


    fun disconnectSocket() {
        Log.d("SOCKET_", "disconnectSocket $socket")
        registerChannelListeners()
        socket?.disconnect()
        socket = null
    }

    fun initSocket() {
        Log.d("SOCKET_", "initSocket $socket")
        if (socket != null) return

        // The refresh is launched without waiting, so the options below read whatever token is
        // stored now; it is only tried while retryCount is below 3.
        if (AuthenticationManager.shouldRefreshToken(application) && retryCount < 3) {
            GlobalScope.launch {
                TokenRefreshJob(this@SocketManager).run()
            }
        }

        val options = io.socket.client.IO.Options().also { manager ->
            manager.reconnection = true
            manager.path = "/betshop-online/"
            // A missing token gives an empty access_token value rather than an error.
            manager.query =
                "access_token=${AuthenticationManager.getAccessToken(application) ?: ""}&language=${LanguageUtil.selectedLanguage()}"
            manager.transports = arrayOf("websocket")
            manager.reconnection = false
            manager.reconnectionDelay = 1000L
        }

        try {
            val config = AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")
            // An empty or null socketUrl leaves socket null; a null config throws, and only
            // URISyntaxException is caught.
            if (!config.socketUrl.isNullOrEmpty()) {
                socket = io.socket.client.IO.socket(config.socketUrl ?: "", options)
            } else {
                return
            }
        } catch (e: URISyntaxException) {
            Log.d("SOCKET_", "error thrown")
            // A malformed URL schedules ReconnectJob, which raises retryCount, so after three such
            // failures no token refresh is started.
            GlobalScope.launch {
                ReconnectJob(this@SocketManager).run()
            }
        }

        Log.d("SOCKET_", "initialized socket $socket")
    }

    companion object {
        val defaultChannels = listOf("account-casino-promotion-progress-update", "account-balance-update")
        val emptyChannels = listOf<String>()
        /**
         * emptyChannels adds nothing, so allChannels holds the same two entries as
         * defaultChannels.
         */
        val allChannels = defaultChannels + emptyChannels
    }
}
