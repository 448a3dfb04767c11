package app.ui.dialogs

import android.app.Dialog
import android.content.Context

/**
 * The feedback dialog; its close button hides it.
 */
class FeedbackDialog(context: Context) : Dialog(context)
