package app.usecase

import be.evvaria.meridianbet.core.usecase.model.UpdateMyAccountValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Prepares the changed account fields before they are sent: the phone number is put in the
 * dialling form the account stores (a leading + kept, spaces, dashes, dots and brackets dropped).
 */
class UpdateMyAccountUseCase {

    /** The values with the phone number in dialling form; without a phone the values as given. */
    suspend fun updateMyAccount(v: UpdateMyAccountValue): Result<UpdateMyAccountValue> {
        val phone = v.updatedValues["phone"] as? String ?: return SuccessState(v)
        val dialPhone = phone.trim().replace(Regex("[\\s\\-.()]"), "")
        return SuccessState(v.copy(updatedValues = v.updatedValues + ("phone" to dialPhone)))
    }
}
