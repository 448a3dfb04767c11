package blinking

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import be.evvaria.meridianbet.common.R
import util.ResourceHelper

/**
 * Shows the identity check's link, [title]. [onClickListener] hears true for OK and false for
 * cancel; with [showImportant] it closes only through its buttons. Set the fields before showing
 * it.
 */
class BlinkingUrlDialog : DialogFragment() {

    var title: String = ""
    var onClickListener: ((Boolean) -> Unit)? = null
    var showImportant: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its link and its listener: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        isCancelable = !showImportant
        return AlertDialog.Builder(context)
            .setMessage(title)
            .setPositiveButton(ResourceHelper.getString(R.string.button_ok, context)) { _, _ ->
                onClickListener?.invoke(true)
            }
            .setNegativeButton(ResourceHelper.getString(R.string.button_cancel, context)) { _, _ ->
                onClickListener?.invoke(false)
            }
            .create()
    }
}
