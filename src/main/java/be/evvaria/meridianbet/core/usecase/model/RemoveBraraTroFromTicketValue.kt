/*
 * Identifies a braraTro by its group id and string id; change notification defaults to off.
 */
package be.evvaria.meridianbet.core.usecase.model

data class RemoveBraraTroFromTicketValue(
    val braraTroGroupId: Int,
    val braraTroId: String,
    val shouldNotifyForChanges: Boolean = false
)
