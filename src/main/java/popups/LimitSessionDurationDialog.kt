package popups

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import be.evvaria.meridianbet.common.R
import util.ResourceHelper

/**
 * Tells the player that the session duration limit was reached; OK closes it and runs
 * [onClickListener]. It closes only through OK.
 */
class LimitSessionDurationDialog : DialogFragment() {

    var onClickListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        isCancelable = false
        return AlertDialog.Builder(context)
            .setMessage(ResourceHelper.getString(R.string.personal_limits_session_duration, context))
            .setPositiveButton(ResourceHelper.getString(R.string.button_ok, context)) { _, _ ->
                onClickListener?.invoke()
            }
            .create()
    }
}
