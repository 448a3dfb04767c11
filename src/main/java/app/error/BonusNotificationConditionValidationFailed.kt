/*
 * Wraps one ErrorResponse2 as a distinct ErrorResult case, telling it apart by type.
 */
package app.error

import api.ErrorResponse2

data class BonusNotificationConditionValidationFailed(val errorResponse: ErrorResponse2) : ErrorResult()
