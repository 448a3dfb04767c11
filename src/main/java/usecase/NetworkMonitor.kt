package usecase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.error.NetworkError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Tells whether the device has a working internet connection right now.
 */
class NetworkMonitor(private val context: Context) {

    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** A success while connected, a NetworkError otherwise. */
    fun check(): Result<Unit> = if (isConnected()) SuccessState(Unit) else ErrorResult(NetworkError)

    /** The session's tick (SessionJob): [check] again; [value] is not read. */
    fun tick(value: Any?): Result<Unit> = check()

    /** The same as [check]. */
    fun load(): Result<Unit> = check()
}
