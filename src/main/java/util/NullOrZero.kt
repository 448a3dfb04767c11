package util

/** True when there is no amount or it is 0.0. */
fun isNullOrZero(value: Double?): Boolean = value == null || value == 0.0
