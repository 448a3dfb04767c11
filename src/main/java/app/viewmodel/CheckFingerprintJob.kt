package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.usecase.model.CheckFingerPrintDataValue
import javax.crypto.Cipher

/**
 * Checks the fingerprint data for [cipher] and posts the result on [FingerprintViewModel.resultLiveData].
 */
class CheckFingerprintJob(
    private val owner: FingerprintViewModel,
    private val cipher: Cipher,
) {
    /**
     * The cipher is passed on as given, and resultLiveData receives a value only after sign-in
     * returns.
     */
    suspend fun run() {
        Clock.post(
            owner.accountInteractor.signInWithFingerprint(CheckFingerPrintDataValue(cipher)),
            owner.resultLiveData,
        )
    }
}
