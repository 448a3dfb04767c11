package app.util

/**
 * The elements of this list that [other] does not contain (by equals), in their order here; used
 * to find stored rows that a fresh fetch no longer returns.
 */
fun <T> List<T>.missingFrom(other: List<T>): List<T> = filter { it !in other }
