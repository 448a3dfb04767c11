package app.error

/**
 * The chosen wallet does not hold enough money for the stake.
 */
object HomeCasinoCategoryDao : ErrorResult()
