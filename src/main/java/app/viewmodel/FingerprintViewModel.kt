package app.viewmodel

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountInteractor
import app.casino.repository.SecureStorage
import app.credentials.CredentialStore
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fingerprint sign-in: the password the player confirms, the outcome of the sign-in that checks
 * it, and the credentials kept for fingerprint sign-in. They are stored encrypted under
 * "ciphertext_wrapper" as "username,password", the form the fingerprint sign-in reads back.
 */
class FingerprintViewModel(
    val fingerprintRepository: AccountInteractor,
    val biometricHelper: CredentialStore
) : ViewModel() {

    // The password typed in the confirmation dialog.
    val passwordVerification = MutableLiveData<String>()

    // The outcome of the sign-in that checks the credentials (see signIn in SignInJob).
    val passwordConfirmation = MutableLiveData<Any?>()

    val resultLiveData: MutableLiveData<Any?>
        get() = passwordConfirmation

    /**
     * The scan succeeded: the credentials are encrypted with the cipher of the scan and stored.
     * Without a cipher nothing is stored.
     */
    fun saveBiometricCredentials(signInValue: SignInValue, result: BiometricPrompt.AuthenticationResult) {
        val cipher = result.cryptoObject?.cipher ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val wrapper = SecureStorage.encrypt("${signInValue.username},${signInValue.password}", cipher)
            biometricHelper.storage.save(wrapper, "ciphertext_wrapper")
        }
    }

    /**
     * The player declined fingerprint sign-in: stored fingerprint credentials are removed, so the
     * fingerprint sign-in stays off.
     */
    fun denyBiometricLogin() {
        biometricHelper.storage.preferences.edit().remove("ciphertext_wrapper").apply()
    }
}
