package errors

import app.error.IdentifiedError

/**
 * The limits of a form that failed validation; each item names its limit by id. The error as a
 * whole belongs to no single field, so its own [id] is empty.
 */
data class ValidationLimitListError(
    val items: List<IdentifiedError>,
    override val id: String = ""
) : IdentifiedError()
