// Stand-in for the IPification SDK: not the vendor's code.
package Nb

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the SDK's log writes them. */
class h_2 {
    object a {
        @JvmStatic
        fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())
    }
}
