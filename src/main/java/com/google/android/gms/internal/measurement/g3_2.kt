package com.google.android.gms.internal.measurement

/**
 * Access to the session flags: e is the shared instance, d supplies the current h3 values.
 */
class g3_2 private constructor() {

    fun interface Supplier {
        fun zza(): Any
    }

    private val flags = h3()

    @JvmField
    val d: Supplier = Supplier { flags }

    companion object {
        @JvmField
        val e = g3_2()
    }
}
