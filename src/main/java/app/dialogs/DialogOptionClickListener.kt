package app.dialogs

import android.view.View
import limit.SetLimitDialog

/**
 * The two buttons of [LimitDialog]: kind 0 (set the limit) closes it and opens the set-limits
 * dialog, any other kind (cancel) only closes it.
 */
class DialogOptionClickListener(private val dialog: LimitDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val manager = dialog.parentFragmentManager
        dialog.dismiss()
        if (kind == 0) SetLimitDialog().show(manager, "SET_LIMIT_DIALOG")
    }
}
