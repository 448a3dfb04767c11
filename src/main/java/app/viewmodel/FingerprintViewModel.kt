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
import javax.crypto.Cipher

/**
 * Fingerprint sign-in: the password the player confirms, the outcome of the sign-in that checks
 * it, and the credentials kept for fingerprint sign-in. They are stored encrypted under
 * "ciphertext_wrapper" as "username,password", the form the fingerprint sign-in reads back.
 * [fingerprintRepository] signs in with the token server; [accountInteractor] signs in with the
 * credentials that a fingerprint scan unlocks.
 */
class FingerprintViewModel(
    val fingerprintRepository: AccountInteractor,
    val biometricHelper: CredentialStore,
    val accountInteractor: AccountInteractor
) : ViewModel() {

    // The password typed in the confirmation dialog.
    val passwordVerification = MutableLiveData<String>()

    // The outcome of the sign-in that checks the credentials (see signIn in SignInJob).
    val passwordConfirmation = MutableLiveData<Any?>()

    val resultLiveData: MutableLiveData<Any?>
        get() = passwordConfirmation

    /** Checks [value] with a sign-in; the outcome goes to [passwordConfirmation]. */
    fun signIn(value: SignInValue) {
        viewModelScope.launch(Dispatchers.IO) { app.viewmodel.signIn(this@FingerprintViewModel, value) }
    }

    /**
     * Signs in with the stored fingerprint credentials, decrypted with [cipher] that a fingerprint
     * scan unlocked; the credentials, or the failure, go to [resultLiveData].
     */
    fun signInWithFingerprint(cipher: Cipher) {
        viewModelScope.launch(Dispatchers.IO) { CheckFingerprintJob(this@FingerprintViewModel, cipher).run() }
    }

    /**
     * The scan succeeded: the credentials are encrypted with the cipher of the scan and stored.
     * Without a cipher nothing is stored.
     */
    fun saveBiometricCredentials(signInValue: SignInValue, result: BiometricPrompt.AuthenticationResult) {
        val cipher = result.cryptoObject?.cipher ?: return
        val wrapper = SecureStorage.encrypt("${signInValue.username},${signInValue.password}", cipher)
        biometricHelper.storage.save(wrapper, "ciphertext_wrapper")
    }

    /**
     * The player declined fingerprint sign-in: stored fingerprint credentials are removed, so the
     * fingerprint sign-in stays off.
     */
    fun denyBiometricLogin() {
        biometricHelper.storage.preferences.edit().remove("ciphertext_wrapper").apply()
    }

    // The settings switch was turned off: the stored fingerprint credentials are removed.
    fun disableFingerprintLogin() {
        biometricHelper.storage.preferences.edit().remove("ciphertext_wrapper").apply()
    }
}
