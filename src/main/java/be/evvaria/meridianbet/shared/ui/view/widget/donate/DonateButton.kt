package be.evvaria.meridianbet.shared.ui.view.widget.donate

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The donate button. Taps reach [onDonateClick] only while [donationEnabled] is set; the
 * listener reads the tap's [ACTION] with [toAction].
 */
class DonateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    var donationEnabled: Boolean = true
        set(value) {
            field = value
            isActivated = value
        }

    var onDonateClick: ((Any) -> Unit)? = null

    init {
        setOnClickListener(app.dialogs.DialogClickListener(this, 27))
    }

    /** What a tap on the button asks for. */
    enum class ACTION {
        ACTION_BTN_DONATE_ENABLED,
        ACTION_BTN_DONATE_DISABLED
    }

    companion object {
        @JvmField
        val ACTION_BTN_DONATE_ENABLED = ACTION.ACTION_BTN_DONATE_ENABLED

        /**
         * The action a click value stands for: an [ACTION] is itself; a plain tap (sent only while
         * donation is enabled) is [ACTION.ACTION_BTN_DONATE_ENABLED]; anything else null.
         */
        @JvmStatic
        fun toAction(value: Any?): ACTION? = when (value) {
            is ACTION -> value
            Unit -> ACTION.ACTION_BTN_DONATE_ENABLED
            else -> null
        }
    }
}
