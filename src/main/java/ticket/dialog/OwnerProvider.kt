/*
 * Returns the cash-out dialog as the owner; every src value yields that same dialog.
 */
package ticket.dialog

class OwnerProvider(private val dialog: CashOutDialogFragment, private val src: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (src) {
            0 -> dialog
            else -> dialog
        }
    }
}
