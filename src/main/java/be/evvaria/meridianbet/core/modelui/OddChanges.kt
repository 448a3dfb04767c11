package be.evvaria.meridianbet.core.modelui

/**
 * Marks each selection whose price rose (3) or fell (4) against the selection with the same id in
 * [old]. Selections without a counterpart or with a price that is not a number keep their mark.
 */
internal fun List<SelectionUI>.markOddChanges(old: List<SelectionUI>) {
    forEach { selection ->
        val previous = old.firstOrNull { it.id == selection.id } ?: return@forEach
        val newPrice = selection.price.toDoubleOrNull() ?: return@forEach
        val oldPrice = previous.price.toDoubleOrNull() ?: return@forEach
        if (newPrice > oldPrice) selection.oddsChange = 3
        else if (newPrice < oldPrice) selection.oddsChange = 4
    }
}
