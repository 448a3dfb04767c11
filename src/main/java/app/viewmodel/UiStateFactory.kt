package app.viewmodel

import androidx.compose.runtime.toMutableStateList

/**
 * Makes the state list a casino screen observes from a loaded list (CasinoSectionsCollector's
 * sections): a snapshot list, so the screen recomposes when it changes.
 */
object UiStateFactory {
    fun <T> createList(items: List<T>): List<T> = items.toMutableStateList()
}
