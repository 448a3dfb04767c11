package be.evvaria.meridianbet.core.modelui

/**
 * The header of a race type ("VIRTUAL_DOGS" or "VIRTUAL_HORSES"); tapping it folds its races.
 */
data class GalveBexHeader(
    val subtype: String
) : GalveBexModelUI() {
    override fun id(): String = subtype
}
