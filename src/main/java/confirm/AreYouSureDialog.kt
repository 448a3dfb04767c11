package confirm

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import be.evvaria.meridianbet.common.R
import util.ResourceHelper

/**
 * Asks the player to confirm an action: [title], then [subTitle] (when not empty) and [message].
 * [onClickListener] hears true for OK and false for cancel. Set the fields before showing it.
 * [customCancel] is kept as the caller gives it.
 */
class AreYouSureDialog : DialogFragment() {

    var title: String? = null
    var subTitle: String = ""
    var message: String = ""
    var onClickListener: ((Boolean) -> Unit)? = null
    var customCancel: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its texts and its listener: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val text = if (subTitle.isEmpty()) message else "$subTitle\n$message"
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(ResourceHelper.getString(R.string.button_ok, context)) { _, _ ->
                onClickListener?.invoke(true)
            }
            .setNegativeButton(ResourceHelper.getString(R.string.button_cancel, context)) { _, _ ->
                onClickListener?.invoke(false)
            }
            .create()
    }
}
