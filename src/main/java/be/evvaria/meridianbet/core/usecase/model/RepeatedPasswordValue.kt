/*
 * Pairs a nullable password with a repeated value of any type, plus a flag marking it as required.
 */
package be.evvaria.meridianbet.core.usecase.model

data class RepeatedPasswordValue(
    val password: String?,
    val repeatedPassword: Any?,
    val isRequired: Boolean
)
