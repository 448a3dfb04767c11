/*
 * Serves as one checked-change listener for several unrelated targets and casts target to the type
 * that kind fixes. Kinds 0 to 3 enable a widget binding's button only while the switch is checked,
 * and kinds 1 and 2 also show the phone group. Kind 4 mirrors the state onto a Chip, and kind 5
 * stores it on a registration field and fires that field's event. Any other kind switches
 * biometric login on or off. A target that does not match its kind throws a ClassCastException.
 */
package app.ui.click2

import android.widget.CompoundButton
import app.databinding.BlinkingWidgetBinding
import app.databinding.IpificationMtsWidgetBinding
import app.databinding.IpificationTelecomWidgetBinding
import app.databinding.YettelWidgetBinding
import auth.dialogs.PasswordDialogFragment
import ui.selection.RegisterRequest
import settingsui.SettingsEventHandler
import settingsui.SettingsDialogFragment
import app.ui.dialogs.ViewUtils
import app.registration.fields.RegistrationSwitchFieldView
import com.google.android.material.chip.Chip

// Reacts to a checked change of the target; kind selects the target's type and action.
class ToggleListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        when(kind) {
            0 -> {
                (target as BlinkingWidgetBinding).run {
                    // Unchecking disables the button, so its action needs the box checked.
                    button.isEnabled = checked
                }
            }
            1 -> {
                (target as IpificationMtsWidgetBinding).run {
                    button.isEnabled = checked
                    ViewUtils.setVisible(groupPhoneTelecom, checked)
                }
            }
            2 -> {
                (target as IpificationTelecomWidgetBinding).run {
                    button.isEnabled = checked
                    ViewUtils.setVisible(groupPhoneTelecom, checked)
                }
            }
            3 -> {
                (target as YettelWidgetBinding).run {
                    button.isEnabled = checked
                }
            }
            4 -> {
                // Kind 4 hands the change to Chip's own handler.
                // Setting the state runs the chip's own listeners when it differs.
                (target as Chip).isChecked = checked
            }
            5 -> {
                val view = target as RegistrationSwitchFieldView

                view.checked = checked

                val onCheckChanged = view.event

                // The event gets a request with both fields null; if no event is set, nothing
                // fires.
                onCheckChanged?.invoke(RegisterRequest(null, null))
            }
            else -> {
                (target as SettingsDialogFragment).run {
                    // Checking opens the password dialog to confirm first, while unchecking
                    // revokes biometric login at once without a prompt.
                    if(checked) {
                        val navigator = navigator()
                        val callback = SettingsEventHandler(this, 1)
                        PasswordDialogFragment().also {
                            it.show(
                                navigator.fragmentManager,
                                "FINGERPRINT_LOGIN_FRAGMENT"
                            )
                            it.callback = callback
                        }
                    } else {
                        fingerprintViewModel.denyBiometricLogin()
                    }
                }
            }
        }
    }
}
