package verification

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import be.evvaria.meridianbet.common.R
import util.ResourceHelper

/**
 * Tells the player that the account is not verified yet; [title] is the message. OK closes it.
 */
class BlinkingNotVerifiedAccountDialog : DialogFragment() {

    var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its message: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setMessage(title)
            .setPositiveButton(ResourceHelper.getString(R.string.button_ok, context), null)
            .create()
    }
}
