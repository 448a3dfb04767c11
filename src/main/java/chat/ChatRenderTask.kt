package chat

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ui2.MessageAdapter
import chatcallbacks.RequestCallback
import chatmodel.ChatMessage
import chatmodel.ChatPayloadBase
import chatmodel.FormSubmission
import chatmodel.ResultDetails
import chatvalidation.FieldValidator
import config.ChatConfigHolder
import model.EditFormContent
import org.json.JSONObject

/**
 * The submit button of a bot form, run on the UI thread: every field's validator runs (each shows
 * its own error) and the form goes out only when all of them pass; otherwise the form's error row
 * ([layout], text [textView]) shows. [entries] are the validators, [payload] the form, [entry] its
 * message row, [json] the form's values and [settings] the submit action.
 */
class ChatRenderTask(
    val controller: ChatController,
    val entries: List<*>?,
    val payload: Any?,
    val entry: Any?,
    val json: JSONObject?,
    val settings: Any?,
    val textView: TextView?,
    val layout: LinearLayout?,
) : Runnable {

    override fun run() {
        val results = entries.orEmpty().filterIsInstance<FieldValidator>().map { it.isValid() }
        if (results.any { !it }) {
            layout?.visibility = View.VISIBLE
            return
        }
        layout?.visibility = View.GONE
        val form = payload as? ChatPayloadBase ?: return
        val details = settings as? ResultDetails ?: return
        (form as? EditFormContent)?.setSubmitted(true)
        MessageAdapter.saveContent(controller.messageAdapter, form, entry as? ChatMessage)
        val submission = FormSubmission()
        submission.submittedFields = json
        submission.postback = details.payload
        if (ChatConfigHolder.isReady()) {
            (ChatConfigHolder.instance.callback as? RequestCallback)?.onFormSubmit(submission)
        }
        controller.messageAdapter.notifyDataSetChanged()
    }
}
