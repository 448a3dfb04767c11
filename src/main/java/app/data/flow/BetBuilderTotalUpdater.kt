/*
 * Republishes the bet builder through its holder as a new BetBuilderUI built from the given total,
 * using 0.0 when the total is null.
 */
package app.data.flow

import be.evvaria.meridianbet.core.modelui.BetBuilderUI

class BetBuilderTotalUpdater(
    private val owner: BetBuilderStateHolder,
    private val totalPrice: Double?,
) {
    suspend fun update() {
        owner.publishBetBuilder(BetBuilderUI(totalPrice ?: 0.0))
    }
}
