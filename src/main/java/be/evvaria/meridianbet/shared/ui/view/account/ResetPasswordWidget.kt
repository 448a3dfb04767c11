package be.evvaria.meridianbet.shared.ui.view.account

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import be.evvaria.meridianbet.R as AppResources
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import app.fragment.ResetPasswordWidgetHandler
import ui.selection.OnRegistrationClicked
import ui.selection.UiEvent

/**
 * The reset password form: the account's e-mail (shown, not editable), the new password, its
 * repetition and the confirm button, built in code. Field events and the confirmed rows reach the
 * listener.
 */
class ResetPasswordWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: ((UiEvent) -> Unit)? = null

    private val emailField = DefaultEditTextWidget(context).apply {
        setupUI(DefaultEditTextUI("EMAIL", R.string.email_hint))
    }
    private val newPasswordField = DefaultPasswordWidget(context).apply {
        setModel(DefaultEditTextUI("NEW_PASSWORD", R.string.new_password, true))
    }
    private val repeatedPasswordField = DefaultPasswordWidget(context).apply {
        setModel(DefaultEditTextUI("REPEATED_NEW_PASSWORD", R.string.new_password, true))
    }
    private val confirmButton = Button(context).apply { setText(R.string.label_confirm) }

    init {
        orientation = VERTICAL
        addView(emailField)
        addView(newPasswordField)
        addView(repeatedPasswordField)
        addView(confirmButton)
        confirmButton.setOnClickListener { onConfirmClick(this) }
        newPasswordField.setEvent(ResetPasswordWidgetHandler(this, 0))
        repeatedPasswordField.setEvent(ResetPasswordWidgetHandler(this, 1))
    }

    fun setListener(listener: (UiEvent) -> Unit) {
        this.listener = listener
    }

    /** Passes a field's event on to the listener. */
    fun onEvent(event: UiEvent) {
        listener?.invoke(event)
    }

    /** Empties both password fields and clears their errors. */
    fun clear() {
        newPasswordField.findViewById<EditText>(AppResources.id.password_input).setText("")
        repeatedPasswordField.findViewById<EditText>(AppResources.id.password_input).setText("")
        newPasswordField.clearError()
        repeatedPasswordField.clearError()
    }

    /** Shows the account's e-mail in a field that cannot be edited. */
    fun setEmailAsDisabled(email: String) {
        emailField.setValue(email)
        emailField.disableInput()
    }

    fun setButtonEnabled(enabled: Boolean) {
        confirmButton.isEnabled = enabled
    }

    companion object {

        /** The companion, as the field handlers read it. */
        val STATE get() = this

        /** Sends the two password rows to the listener. */
        fun onConfirmClick(widget: ResetPasswordWidget) {
            widget.listener?.invoke(
                OnRegistrationClicked(arrayListOf(widget.newPasswordField.value, widget.repeatedPasswordField.value))
            )
        }
    }
}
