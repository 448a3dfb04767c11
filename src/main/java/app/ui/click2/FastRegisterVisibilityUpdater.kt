/*
 * Switches which fast-register option the widget's layout shows. Kinds 2 to 4 and the default each
 * show one of the four option views, hide the other three, and then call refreshLayout. Kinds 0
 * and 1 first reapply the widget's current state and then hide one view, leaving the others as
 * applyState set them. The secondary constructor only reorders the arguments.
 */
package app.ui.click2

import app.databinding.FastRegisterBinding
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.FastRegisterWidget

// Shows the fast register option picked by kind and hides the others.
class FastRegisterVisibilityUpdater(val binding: FastRegisterBinding, val widget: FastRegisterWidget, val kind: Int) : () -> Unit {

    constructor(widget: FastRegisterWidget, binding: FastRegisterBinding, kind: Int) : this(binding, widget, kind)

    override fun invoke() {
        when(kind) {
            0 -> {
                // The hide below runs after applyState, so it has the last word on that one view.
                widget.applyState(widget.currentState)
                ViewUtils.setVisible(binding.ipificationMts, false)
            }
            1 -> {
                widget.applyState(widget.currentState)
                ViewUtils.setVisible(binding.blinkingWidget, false)
            }
            2 -> {
                ViewUtils.setVisible(binding.yettelWidget, true)
                ViewUtils.setVisible(binding.ipificationTelecom, false)
                ViewUtils.setVisible(binding.ipificationMts, false)
                ViewUtils.setVisible(binding.blinkingWidget, false)
                widget.refreshLayout()
            }
            3 -> {
                ViewUtils.setVisible(binding.ipificationTelecom, true)
                ViewUtils.setVisible(binding.ipificationMts, false)
                ViewUtils.setVisible(binding.yettelWidget, false)
                ViewUtils.setVisible(binding.blinkingWidget, false)
                widget.refreshLayout()
            }
            4 -> {
                ViewUtils.setVisible(binding.ipificationMts, true)
                ViewUtils.setVisible(binding.ipificationTelecom, false)
                ViewUtils.setVisible(binding.yettelWidget, false)
                ViewUtils.setVisible(binding.blinkingWidget, false)
                widget.refreshLayout()
            }
            else -> {
                // Any kind other than 0 to 4, including a negative one, shows the blinking view
                // alone.
                ViewUtils.setVisible(binding.ipificationMts, false)
                ViewUtils.setVisible(binding.ipificationTelecom, false)
                ViewUtils.setVisible(binding.yettelWidget, false)
                ViewUtils.setVisible(binding.blinkingWidget, true)
                widget.refreshLayout()
            }
        }
    }
}
