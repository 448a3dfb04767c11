/*
 * Wraps one string id as an immutable value.
 */
package be.evvaria.meridianbet.core.usecase.model

data class RemoveFromCurrentBetBuilderValue(
    val id: String
)
