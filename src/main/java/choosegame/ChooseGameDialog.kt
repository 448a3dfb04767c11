package choosegame

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import be.evvaria.meridianbet.common.R
import util.ResourceHelper

/**
 * Lets the player pick the game (market) a list shows: [options] are the names and [ids] the
 * game ids, in the same order. Picking one reports [ChooseGameSelected]; closing it otherwise
 * reports [ChooseGameCleared], both to [onResult].
 */
class ChooseGameDialog : DialogFragment() {

    var title: String = ""
    var message: String = ""
    var options: List<String> = emptyList()
    var ids: List<Long> = emptyList()
    var onResult: ((ChooseGameResult) -> Unit)? = null
    private var reported = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = AlertDialog.Builder(context)
            .setItems(options.toTypedArray()) { _, which -> report(ChooseGameSelected(ids[which])) }
            .setNegativeButton(ResourceHelper.getString(R.string.button_cancel, context)) { _, _ ->
                report(ChooseGameCleared)
            }
        if (title.isNotEmpty()) builder.setTitle(title)
        if (message.isNotEmpty() && options.isEmpty()) builder.setMessage(message)
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        report(ChooseGameCleared)
    }

    private fun report(result: ChooseGameResult) {
        if (reported) return
        reported = true
        onResult?.invoke(result)
    }
}
