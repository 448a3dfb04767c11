package app.error

import settings.AccessSettings

/**
 * The error payload is an AccessSettings value, keyed by a non-null row id.
 */
data class PaysafeFieldError(val rowId: String, val error: AccessSettings) : ErrorResult()
