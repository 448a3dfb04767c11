package repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Asks the IM verification's endpoints where they redirect to.
 */
class RedirectRepository private constructor() {

    /** The redirect calls. */
    class Api {
        /**
         * The location url redirects to, posted once the answer arrives; null when it does not
         * redirect or the request failed.
         */
        fun getRedirect(context: Context, url: String): LiveData<String?> {
            val result = MutableLiveData<String?>()
            Thread {
                val location = try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        connection.instanceFollowRedirects = false
                        connection.getHeaderField("Location")
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: IOException) {
                    null
                }
                result.postValue(location)
            }.start()
            return result
        }
    }

    private val api = Api()

    fun api(): Api = api

    companion object {
        private val instance = RedirectRepository()

        @JvmStatic
        fun getInstance(): RedirectRepository = instance
    }
}
