/*
 * Wraps one ErrorResponse2 as a separate ErrorResult case, told apart by type.
 */
package app.error

import api.ErrorResponse2

data class OnlyVerifiedPlayersCanWithdrawMoney(val errorResponse: ErrorResponse2) : ErrorResult()
