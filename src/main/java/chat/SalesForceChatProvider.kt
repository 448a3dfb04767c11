/*
 * Builds the support chat URL from the chat settings, the signed-in account and the app
 * configuration, and sends the device's Firebase push token to the backend. Both paths check the
 * login state through the auth repository held by the session container. The token path hands the
 * token to FirebaseTokenUpdateJob on an IO coroutine, so the send happens after the call has
 * already returned. startChatWithDK and refreshSession only delegate to these two methods.
 */
package chat

import app.casino.repository.AccountRepository
import app.casino.repository.AuthRepository
import be.evvaria.meridianbet.common.util.LanguageUtil
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.k1_2
import com.google.firebase.messaging.FirebaseMessaging
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import be.evvaria.meridianbet.core.wrapper.SuccessState
import config.AppState
import app.di.AnalyticsContainer

class SalesForceChatProvider(
    private val sessionProvider: AnalyticsContainer,
    val accountRepository: AccountRepository,
) : k1_2() {

    /**
     * Returns at once in every case. When the user is logged in, the token request only starts
     * here, and its result arrives later in the listener.
     */
    suspend fun refreshFirebaseToken(tag: String): SuccessState<Unit> {
        if (!(sessionProvider.authRepository as AuthRepository).isLoggedIn()) {
            return SuccessState()
        }
        // Sends the FCM token to the backend once Firebase hands it out
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result

                // A new IO scope is created for each token because the listener is not a suspend
                // context. Failures inside the job never reach this method's caller.
                CoroutineScope(Dispatchers.IO).launch {
                    FirebaseTokenUpdateJob(
                        chatProvider = this@SalesForceChatProvider,
                        token = token
                    ).run()
                }
            }
        }
        return SuccessState()
    }

    /**
     * An empty string means chat is unavailable: either chat is disabled, or anonymous sessions
     * are disallowed while the user is logged out.
     */
    suspend fun buildChatUrl(): SuccessState<String> {
        if (!(e_2.h?.salesForceChat?.sfChatEnabled ?: false)) {
            return SuccessState("")
        }

        if (!(e_2.h?.salesForceChat?.sfChatAnonymousSessionAllowed
                ?: false)
            && !(sessionProvider.authRepository as AuthRepository).isLoggedIn()
        ) {
            return SuccessState("")
        }

        var name = ""
        var email = ""
        var phoneNumber = ""
        val lang = LanguageUtil.selectedLanguage()

        // Without an account, name, email and phone stay empty. Otherwise name is the first name,
        // a space, then the last name.
        accountRepository.getMyAccount()?.let { user ->
            name = "${user.firstName} ${user.lastName}"
            email = user.email
            phoneNumber = user.phone
        }

        // A missing configuration throws instead of returning an empty URL.
        val config = AppState.meridianConfig
            ?: throw RuntimeException("Configuration fail!")
        val countryCode = config.homeCountryIso3 ?: ""
        val salesforceCode = e_2.h?.salesForceChat?.chatSalesforceCode ?: ""
        val endpoint = e_2.h?.salesForceChat?.chatEndpoint ?: ""

        return SuccessState("https://sf-chat.bookmaker.example/?countryCode=$countryCode&salesforceCode=$salesforceCode&endpoint=$endpoint&name=${Uri.encode(name)}&email=${Uri.encode(email)}&phone=${Uri.encode(phoneNumber)}&device=Mobile&language=$lang")
    }

    /**
     * Starts a chat session with the support desk: the chat URL with the player's data, empty when
     * chat is unavailable.
     */
    suspend fun startChatWithDK(): SuccessState<String> = buildChatUrl()

    /** Refreshes the player's push session: the device's token is sent again (refreshFirebaseToken). */
    suspend fun refreshSession(tag: String?): SuccessState<Unit> = refreshFirebaseToken(tag ?: "")
}
