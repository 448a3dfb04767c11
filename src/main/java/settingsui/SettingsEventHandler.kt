/*
 * Callback from the settings dialog, with the branch chosen by kind. Kind 0 handles a language row
 * tap, and any other kind sets the fingerprint switch from a ToggleState result.
 */
package settingsui

import app.biometric.ToggleState
import app.biometric.ToggleStates
import app.exceptions.InvalidEventException
import be.evvaria.meridianbet.core.modelui.LanguageUI
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent

class SettingsEventHandler(private val fragment: SettingsDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // The list's row hands its language; the host hears it as the side menu's language pick.
                val event = LeftMenuEvent.OnClickLanguage((param as LanguageUI).language)
                // Collapses the list before forwarding the pick, so the dialog is already closed
                // up when the event goes out.
                fragment.languagesExpanded = false
                fragment.updateLanguageSection()
                fragment.onLanguageSelected?.invoke(event)
            }
            else -> {
                // OFF unchecks the switch with its listener still attached.
                val state = param as ToggleState
                when (state) {
                    ToggleStates.OFF -> fragment.binding!!.switchView.isChecked = false
                    ToggleStates.ON -> {
                        // Detaching the listener stops this programmatic check from firing
                        // checkedChangeListener again. The listener is then reattached.
                        fragment.binding!!.switchView.setOnCheckedChangeListener(null)
                        fragment.binding!!.switchView.isChecked = true
                        fragment.binding!!.switchView.setOnCheckedChangeListener(fragment.checkedChangeListener)
                    }
                    else -> throw InvalidEventException(7, false)
                }
            }
        }
    }
}
