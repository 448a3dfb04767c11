package be.evvaria.meridianbet.common.util

/**
 * The text as a number, or 0.0 when it is not one (for example "null").
 */
fun convertToDouble(value: String): Double = value.toDoubleOrNull() ?: 0.0

/**
 * The text itself, or [default] when it is null or empty.
 */
fun String?.orSet(default: String): String = if (isNullOrEmpty()) default else this
