/*
 * Signs a player in through a fixed sequence: a pre-login check, the main sign-in, optional
 * encrypted storage of the credentials for fast login, a run of refreshes and syncs, socket setup,
 * and a final gateway submit. A failing pre-login, sign-in or submit step returns an ErrorResult
 * at once, while credential storage swallows its own failures. The steps share signInValue, which
 * is normalized after the pre-login check, so every later step sees the normalized form. Only the
 * device step runs outside the caller's coroutine.
 */
package auth.signin

import android.os.Bundle
import app.account.AccountInteractor
import app.casino.CasinoInteractor
import app.casino.repository.AuthRepository
import app.casino.repository.SecureStorage
import app.casino.sync.AccountRefreshUseCase
import app.error.ApiError
import app.error.MessageException
import app.error.SmsVerificationRequired
import app.push.PushNotifications
import app.socket.SocketServiceHolder
import app.sport.registration.RegistrationSportUseCases
import app.usecase.AppUtils
import app.usecase.BetUseCases
import app.usecase.LoginGateway
import app.casino.repository.NotificationRepository
import app.usecase.UseCaseHandler
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import config.ChatConfigHolder
import com.google.android.gms.internal.measurement.k1_2
import notify.NotificationHelper
import javax.crypto.Cipher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login.LoginRepository
import notifications.CasinoPromotionHandler
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import session.AppSessionHolder

/**
 * Constructor parameter names do not follow their types (userRepository is a NotificationHelper,
 * biometricAuthenticator a SocketServiceHolder), so read signIn by the types being called.
 */
class SignInUseCase(
        private val authRepository: AuthRepository,
        private val loginRepository: LoginRepository,
        private val userRepository: NotificationHelper,
        private val profileRepository: AccountRefreshUseCase,
        private val cartRepository: AccountInteractor,
        private val settingsRepository: UseCaseHandler,
        private val preferencesStore: RegistrationSportUseCases,
        private val loginGateway: LoginGateway,
        private val userInfoRepository: BetUseCases,
        private val appUtils: AppUtils,
        private val walletRepository: AccountInteractor,
        private val sessionRepository: AccountInteractor,
        private val deviceRepository: UseCaseHandler,
        private val notificationRepository: NotificationRepository,
        private val analyticsTracker: CasinoInteractor,
        private val registrationRepository: UseCaseHandler,
        private val biometricAuthenticator: SocketServiceHolder,
        private val pinRepository: AccountInteractor,
        private val localeRepository: UseCaseHandler,
        private val promotionHandler: CasinoPromotionHandler
) : k1_2() {

    /**
     * Returns SuccessState wrapping the same signInValue only when every checked step passes. The
     * syncs and socket setup run before loginGateway.submit, so a failing submit leaves their
     * effects in place.
     */
    suspend fun signIn(signInValue: SignInValue): Result<*> {
        val preAuthResult = loginRepository.login(signInValue)
        // A pre-login failure returns before normalization, so nothing else runs.
        if (preAuthResult is ErrorResult) return ErrorResult(preAuthResult.error)

        // Its return value is unused, so any effect reaches the later steps only through
        // signInValue itself.
        AppUtils.normalizeSignInUsername(signInValue)

        val authResult = authRepository.signIn(signInValue)
        if (authResult is ErrorResult) {
            val err = authResult.error
            // This text is used only for the analytics event. An ApiError without a message logs
            // an empty string.
            val errorMessage = when (err) {
                is MessageException -> err.message
                is ApiError -> err.errorResponse.message ?: ""
                else -> "unknown error"
            }
            // With no analytics client, no event is sent. The event is logged for every sign-in
            // failure, including the SMS case.
            PushNotifications.client.analytics?.logEvent(
                "LoginFailed",
                android.os.Bundle().apply { putString("error_message_login", errorMessage) }
            )
            // An ApiError with code "SMS" becomes SmsVerificationRequired so the caller can start
            // SMS verification. Every other error passes through unchanged.
            return if (err is ApiError && err.errorResponse.code == "SMS")
                ErrorResult(SmsVerificationRequired)
            else ErrorResult(err)
        }

        // Store encrypted credentials.
        try {
            // If no cipher is available, credential storage is skipped and sign-in continues.
            val cipherResult = SecureStorage.getCipher()
            // A one-time code is no password to keep for the fast login.
            if (cipherResult !is ErrorResult && !signInValue.isLoginWithOtp) {
                // A non-error result is cast to SuccessState. Any other result type throws here,
                // and the empty catch below absorbs it. A null cipher skips storage.
                val cipher = (cipherResult as SuccessState<*>).data as Cipher?
                cipher?.let {
                    // The new credentials are wrapped together with those already in the
                    // credential store, encrypted, then saved under a fixed key. A failure in any
                    // of these calls abandons only this storage step.
                    val wrappedCredentials = CasinoPromotionHandler.wrapCredentials(signInValue, promotionHandler.credentialStore.loadCredentials())
                    val encrypted = SecureStorage.encrypt(wrappedCredentials, it)
                    promotionHandler.secureStorage.save(encrypted, "ciphertext_wrapper_credentials")
                }
            }
        } catch (_: Exception) {}

        // Chat config is refreshed only when session config prefs exist.
        if (AppSessionHolder.instance.configPrefs != null) {
            ChatConfigHolder.refresh()
        }

        // These refreshes run one after another in this order, before the final submit.
        cartRepository.execute()
        userRepository.sync()
        profileRepository.refreshAccount()
        settingsRepository.execute()
        userInfoRepository.checkSessionLimit()
        analyticsTracker.refresh()
        pinRepository.execute()
        localeRepository.execute()
        // Launched in GlobalScope, so signIn does not wait for it, and a failure here never
        // reaches the returned Result.
        GlobalScope.launch { deviceRepository.execute() }
        notificationRepository.initialize()
        // The start's syncs that make the socket (RunAllSyncsJob: disconnect, init, connect) are not
        // in the build; the socket is made here, with the signed-in player's token, when there is none.
        biometricAuthenticator.socketService.initSocket()
        // Connecting comes after initSocket, so the channels use the socket that was just made.
        biometricAuthenticator.socketService.connectSocketToChannels(true)

        // Final step. A failure here returns the error, but the earlier syncs are not undone.
        val sessionResult = loginGateway.submit(signInValue)
        if (sessionResult is ErrorResult) return ErrorResult(sessionResult.error)

        // The value returned is the normalized signInValue.
        return SuccessState(signInValue)
    }
}
