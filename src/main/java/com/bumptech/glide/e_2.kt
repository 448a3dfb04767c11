package com.bumptech.glide

import androidx.sqlite.db.SimpleSQLiteQuery
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import androidx.sqlite.db.SupportSQLiteProgram
import com.google.zxing.common.detector.MathUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/**
 * Holds the app configuration loaded at startup, with a few static helpers.
 */
object e_2 {

    /**
     * The initial configuration of the app, written at startup when a stored configuration
     * exists; null until then.
     */
    @JvmField
    var h: InitialConfigurationModel? = null

    /**
     * Distance between the points (aX, aY) and (bX, bY).
     */
    @JvmStatic
    fun v(aX: Int, aY: Int, bX: Int, bY: Int): Float = MathUtils.distance(aX, aY, bX, bY)

    /**
     * A copy of [items] as a list, in the same order.
     */
    @JvmStatic
    fun <T> W(items: Iterable<T>): List<T> = items.toList()

    /**
     * Binds [bindArgs] to the statement's parameters in order; null binds nothing.
     */
    @JvmStatic
    fun q(statement: SupportSQLiteProgram, bindArgs: Array<Any?>?) {
        SimpleSQLiteQuery.bind(statement, bindArgs)
    }

    /**
     * A state whose value is [calculation]'s result, computed again only when a state it read
     * changes (derivedStateOf).
     */
    @JvmStatic
    fun <T> b(calculation: () -> T): State<T> = derivedStateOf(calculation)
}
