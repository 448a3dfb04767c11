package com.google.android.gms.internal.measurement

/**
 * Wraps a data source; a new one is made for each call that asks for it.
 */
class N1_2(@JvmField val dataSource: Any?)
