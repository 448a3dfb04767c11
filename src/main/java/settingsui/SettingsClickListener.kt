package settingsui

import android.view.View

/**
 * Kind 0 (the language row) expands or collapses the language list; any other kind (the toolbar
 * back button) closes the dialog.
 */
class SettingsClickListener(private val fragment: SettingsDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.languagesExpanded = !fragment.languagesExpanded
                fragment.updateLanguageSection()
            }
            else -> fragment.dismiss()
        }
    }
}
