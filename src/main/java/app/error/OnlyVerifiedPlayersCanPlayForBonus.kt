/*
 * Wraps one ErrorResponse2 as a separate ErrorResult case, matched by its type.
 */
package app.error

import api.ErrorResponse2

data class OnlyVerifiedPlayersCanPlayForBonus(val errorResponse: ErrorResponse2) : ErrorResult()
