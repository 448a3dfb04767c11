package com.google.android.gms.internal.measurement

/**
 * Holds two untyped values, such as a pair of data sources or a pair of callbacks; each user casts
 * them back to the types it stored.
 */
class j1_2 {

    @JvmField
    var d_2: Any? = null

    @JvmField
    var e: Any? = null

    constructor()

    constructor(d_2: Any?, e: Any?) {
        this.d_2 = d_2
        this.e = e
    }
}
