package app.casino.repository

import android.content.Context
import be.evvaria.meridianbet.auth.AuthenticationManager

/**
 * The push messaging preferences of the device.
 */
class PushPreferences(private val context: Context) {

    /**
     * Whether the push registration waits until a contact key is set: the contact key is the
     * signed-in account's id, so it waits while nobody is signed in.
     */
    fun shouldDelayRegistration(): Boolean = !AuthenticationManager.isLogged(context)
}
