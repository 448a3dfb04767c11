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
    var socket: Hd.r_2? = null
    @JvmField
    var retryCount = 0

    /**
     * Shared instances, so the same listener objects are passed both on connect and in
     * registerChannelListeners.
     */
    val casinoPromotionListener = SocketEventListener(this, 3)
    val balanceListener = SocketEventListener(this, 4)

    fun connectSocketToChannels(connect: Boolean) {
        // When logged out, no channels are subscribed; only the connection events below are
        // attached.
        val currentChannels = if (connect) allChannels else emptyChannels
        Log.d("SOCKET_", "connectSocketToChannels")
        // When socket.f is true, no listeners are attached.
        if (socket?.f == true) {
            return
        }
        socket?.let { Qd.b_2.a(Hd.p_2(it, 0)) }
        socket?.c1("connect", ChannelConnectListener(currentChannels, this))
        socket?.c1("connect", SocketEventListener(this, 0))
        socket?.c1("connect_error", SocketEventListener(this, 1))
        socket?.c1("disconnect", SocketEventListener(this, 2))
    }

    fun registerChannelListeners() {
        allChannels.forEach { channel ->
            socket?.a1(channel, if (channel == "account-casino-promotion-progress-update") casinoPromotionListener
            else if (channel == "account-balance-update") balanceListener
            else casinoPromotionListener)
        }
    }


    fun disconnectSocket() {
        Log.d("SOCKET_", "disconnectSocket $socket")
        registerChannelListeners()
        socket?.let { Qd.b_2.a(Hd.p_2(it, 1)) }
    }

    fun initSocket() {
        Log.d("SOCKET_", "initSocket $socket")
        if (socket != null) return

        // The refresh runs in the background without being awaited, so the options below read
        // whatever token is stored at this moment. Refresh is skipped from the third retry on.
        if (AuthenticationManager.shouldRefreshToken(application) && retryCount < 3) {
            GlobalScope.launch {
                TokenRefreshJob(this@SocketManager).run()
            }
        }

        val options = Hd.a_2().also { manager ->
            manager.n = true
            manager.b = "/betshop-online/"
            manager.m =
                "access_token=${AuthenticationManager.getAccessToken(application) ?: ""}&language=${LanguageUtil.selectedLanguage()}"
            manager.k = arrayOf("websocket")
            manager.n = false
            manager.o = 1000L
        }

        try {
            // A missing config throws out of initSocket, since only URISyntaxException is caught;
            // an empty URL leaves socket null without retrying.
            val config = AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")
            if (!config.socketUrl.isNullOrEmpty()) {
                socket = Hd.b_2.a(config.socketUrl ?: "", options)
            } else {
                return
            }
        } catch (e: URISyntaxException) {
            Log.d("SOCKET_", "error thrown")
            // Each reconnect raises retryCount, which lengthens the delay and stops the token
            // refresh.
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
         * Equal to defaultChannels while emptyChannels is empty.
         */
        val allChannels = defaultChannels + emptyChannels
    }
}
