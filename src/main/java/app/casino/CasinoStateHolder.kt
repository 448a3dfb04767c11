package app.casino

import app.data.flow.CasinoRepository

/**
 * The casino state the promotion and search screens observe: the stored casino data of
 * [casinoRepository].
 */
class CasinoStateHolder(val casinoRepository: CasinoRepository)
