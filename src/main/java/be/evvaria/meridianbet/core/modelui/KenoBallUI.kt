package be.evvaria.meridianbet.core.modelui

/**
 * A Keno ball: its number, the drawables for the plain and the picked state, the text colours of
 * both, and whether it is picked.
 */
data class KenoBallUI(
    val number: Int,
    val background: Int,
    val selectedBackground: Int,
    val textColor: Int,
    val selectedTextColor: Int,
    @set:JvmName("select") var selected: Boolean
) {
    /** The setter's form the Keno reset calls. */
    fun setSelected(value: Boolean) {
        selected = value
    }
}
