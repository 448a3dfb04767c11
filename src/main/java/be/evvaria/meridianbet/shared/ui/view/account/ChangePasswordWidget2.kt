package be.evvaria.meridianbet.shared.ui.view.account

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget
import app.fragment.ChangePasswordListener
import ui.selection.OnRegistrationClicked
import ui.selection.UiEvent

/**
 * The change password form: the current password, the new one, its repetition and the confirm
 * button, built in code. Field events and the confirmed rows reach the listener.
 */
class ChangePasswordWidget2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: ((UiEvent) -> Unit)? = null

    private val oldPasswordField = DefaultPasswordWidget(context).apply {
        setModel(DefaultEditTextUI("OLD_PASSWORD", R.string.password_hint, true))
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
        addView(oldPasswordField)
        addView(newPasswordField)
        addView(repeatedPasswordField)
        addView(confirmButton)
        confirmButton.setOnClickListener { onConfirmClick(this) }
        // A field's own events reach the listener as the form's.
        listOf(oldPasswordField, newPasswordField, repeatedPasswordField).forEachIndexed { kind, field ->
            field.setEvent { if (it is UiEvent) ChangePasswordListener(this, kind)(it) }
        }
    }

    fun setListener(listener: (UiEvent) -> Unit) {
        this.listener = listener
    }

    /** Passes a field's event on to the listener. */
    fun handleUiEvent(event: UiEvent) {
        listener?.invoke(event)
    }

    companion object {

        /** Sends the three password rows to the listener. */
        fun onConfirmClick(widget: ChangePasswordWidget2) {
            widget.listener?.invoke(
                OnRegistrationClicked(
                    arrayListOf(
                        widget.oldPasswordField.value,
                        widget.newPasswordField.value,
                        widget.repeatedPasswordField.value
                    )
                )
            )
        }
    }
}
