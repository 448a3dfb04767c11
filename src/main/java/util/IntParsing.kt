package util

/** This text as an Int, or null when it is no whole number. */
fun String.toIntSafe(): Int? = toIntOrNull()
