package be.evvaria.meridianbet.shared.ui.view.widget.cookie

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import be.evvaria.meridianbet.R
import cookie.AcceptCookies
import cookie.CookieWidgetEvent

/**
 * The cookie-consent banner of the main screen: a message and an accept button. The banner's
 * events (the accept) go to [onEvent].
 */
class AcceptCookieWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @set:JvmName("storeEvent")
    var onEvent: ((CookieWidgetEvent) -> Unit)? = null

    private val message = TextView(context)
    val acceptButton = Button(context)

    init {
        orientation = VERTICAL
        addView(message)
        addView(acceptButton)
        acceptButton.setOnClickListener { onEvent?.invoke(AcceptCookies) }
    }

    fun setEvent(event: (CookieWidgetEvent) -> Unit) {
        onEvent = event
    }

    /** Sets the banner's message and button texts. */
    fun setTexts() {
        message.text = context.getString(R.string.cookie_consent_message)
        acceptButton.text = context.getString(R.string.button_accept_cookies)
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
