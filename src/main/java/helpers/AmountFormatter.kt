package helpers

import java.util.Locale

/** How amount texts are shown. */
object AmountFormatter {

    /**
     * The amount in [amount] with two decimals and a dot, for example "12.5" gives "12.50"; a text
     * that is not a number is shown as it is.
     */
    @JvmStatic
    fun format(amount: String): String =
        amount.trim().toDoubleOrNull()?.let { String.format(Locale.ROOT, "%.2f", it) } ?: amount

    /** The started casino screen, whose locale the amounts may follow; only the casino build attaches it (CasinoActivity.onStart). */
    var screen: java.lang.ref.WeakReference<android.app.Activity>? = null
        private set

    @JvmStatic
    fun attach(activity: android.app.Activity) {
        screen = java.lang.ref.WeakReference(activity)
    }
}
