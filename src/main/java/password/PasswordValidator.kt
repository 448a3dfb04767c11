package password

import app.error.ErrorDetail
import app.error.RequiredFieldResult
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import validation.WeakPasswordError

/**
 * Checks the registration's password row: a required password must be given, and a password must
 * have at least eight characters with a digit among them.
 */
class PasswordValidator {

    fun validatePassword(row: RegistrationFilledRow): ErrorDetail? {
        val password = row.value?.toString() ?: ""
        if (row.isRequired && password.isEmpty()) return RequiredFieldResult
        return if (password.isNotEmpty() && (password.length < 8 || password.none { it.isDigit() })) WeakPasswordError else null
    }
}
