package be.evvaria.meridianbet.core.modelui

/**
 * A virtual race of the given race type.
 */
data class GalveBexUI(
    val id: Long,
    val subtype: String
) : GalveBexModelUI() {
    override fun id(): String = id.toString()
}
