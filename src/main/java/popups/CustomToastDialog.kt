package popups

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import be.evvaria.meridianbet.common.R
import util.ResourceHelper

/**
 * A notice in place of a toast: [title] is its text, and OK closes it and runs [onClickListener].
 * An [isImportant] notice closes only through OK. Set the fields before showing it.
 */
class CustomToastDialog : DialogFragment() {

    var title: String = ""
    var isImportant: Boolean = false
    var onClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its text and its listener: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        isCancelable = !isImportant
        return AlertDialog.Builder(context)
            .setMessage(title)
            .setPositiveButton(ResourceHelper.getString(R.string.button_ok, context)) { _, _ ->
                onClickListener?.invoke()
            }
            .create()
    }
}
