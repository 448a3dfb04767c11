package app.analytics

import android.os.Bundle

/**
 * The parameters of one tracked event. Events of the analytics [Tracker] keep their string
 * [params], set through [put] and [putAll]; measurement events keep theirs in [bundle].
 */
class EventParams {
    @JvmField
    var params: HashMap<String, String?>? = null

    @JvmField
    val bundle: Bundle

    /** An event with an empty parameter map. */
    constructor() {
        params = HashMap()
        bundle = Bundle()
    }

    /** An event whose parameter map the caller sets; [variant] tells the merged roles apart. */
    constructor(variant: Int) {
        bundle = Bundle()
    }

    /** A measurement event holding [bundle]. */
    constructor(bundle: Bundle) {
        this.bundle = bundle
    }

    fun put(key: String, value: String?) {
        params!![key] = value
    }

    fun putAll(values: Map<String, String>) {
        params!!.putAll(values)
    }
}
