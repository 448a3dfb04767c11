package app.ui.dialogs

import android.app.Dialog
import android.content.Context

/**
 * A plain dialog in the theme [themeResId], for the dialogs that set a binding's root view as
 * their content (the update dialog of DialogUtils).
 */
class ThemedDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
