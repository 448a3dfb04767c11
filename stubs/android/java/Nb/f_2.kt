// Stand-in for the IPification SDK: not the vendor's code.
package Nb

/** The SDK's log: [a] holds the text logged so far. */
class f_2 {
    @JvmField
    var a: String = ""

    /** Replaces the log with [text]. */
    fun a(text: String) {
        a = text
    }

    object b {
        private val instance = f_2()

        @JvmStatic
        fun getInstance(): f_2 = instance
    }
}
