/*
 * Wraps one ErrorResponse2 as its own ErrorResult, so callers can match it by type.
 */
package app.error

import api.ErrorResponse2

data class OnlyVerifiedPlayersCanDepositMoney(val errorResponse: ErrorResponse2) : ErrorResult()
