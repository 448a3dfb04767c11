/*
 * Wraps one ErrorResponse2 as its own ErrorResult, kept apart from the plain-bonus case.
 */
package app.error

import api.ErrorResponse2

data class OnlyVerifiedPlayersCanPlayForCasinoBonus(val errorResponse: ErrorResponse2) : ErrorResult()
