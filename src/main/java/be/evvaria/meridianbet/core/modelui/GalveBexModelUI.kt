package be.evvaria.meridianbet.core.modelui

/**
 * A row of the virtual racing list: a header per race type or a race. Rows are told apart by
 * [id]; [eq] compares their whole content.
 */
sealed class GalveBexModelUI {
    abstract fun id(): String

    fun eq(other: GalveBexModelUI): Boolean = this == other
}
