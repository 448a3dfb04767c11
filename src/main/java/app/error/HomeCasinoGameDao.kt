package app.error

/**
 * The casino operation did not succeed.
 */
object HomeCasinoGameDao : ErrorResult()
