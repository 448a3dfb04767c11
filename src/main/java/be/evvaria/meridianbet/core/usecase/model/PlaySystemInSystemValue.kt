/*
 * Carries a system type, a map of payins keyed by string, and an amount that can be changed after
 * construction; payins start empty and amount starts at zero.
 */
package be.evvaria.meridianbet.core.usecase.model

import java.util.HashMap

data class PlaySystemInSystemValue(
    val type: String,
    val payins: HashMap<String, Double> = hashMapOf(),
    var amount: Double = 0.0
)
