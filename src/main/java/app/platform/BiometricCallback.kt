/*
 * Adapts BiometricPrompt callbacks to two lambdas. Hard errors and rejected attempts both call the
 * optional onFailure, and success hands the result to onSuccess. Each event is logged first.
 */
package app.platform

import android.util.Log
import androidx.biometric.BiometricPrompt

class BiometricCallback(
    private val helper: BiometricPromptFactory,
    private val onFailure: (() -> Unit)?,
    private val onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errCode, errString)
        Log.d("BiometricPromptService", "errCode is $errCode and errString is: $errString")
        onFailure?.invoke()
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        Log.d("BiometricPromptService", "User biometric rejected.")
        // This fires for each rejected attempt while the prompt stays open, so onFailure can run
        // several times before a final error or success.
        onFailure?.invoke()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        Log.d("BiometricPromptService", "Authentication was successful ${result.cryptoObject?.cipher}")
        onSuccess.invoke(result)
    }
}
