/*
 * Wraps one ErrorResponse2 as its own ErrorResult case, equal by value.
 */
package app.error

import api.ErrorResponse2

data class AllApiLimitNotSet(val errorResponse: ErrorResponse2) : ErrorResult()
