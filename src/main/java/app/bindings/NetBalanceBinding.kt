package app.bindings

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of dialog_net_balance, found by the dialog that inflated it: the OK [okButton] and
 * its three lines, [welcomeView] (text_balance_first), [accountView] (text_message) and
 * [amountView] (text_third_line). [kind] is the number the building dialog passes along.
 */
class NetBalanceBinding(
    private val rootView: ConstraintLayout,
    val okButton: Button,
    val welcomeView: TextView,
    val accountView: TextView,
    val amountView: TextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
