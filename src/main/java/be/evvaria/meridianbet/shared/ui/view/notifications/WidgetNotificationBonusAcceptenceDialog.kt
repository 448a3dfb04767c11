/*
 * A ConstraintLayout that, once its own XML inflation finishes, inflates the bonus_acceptence
 * layout as a child, checks that every required child view is present and keeps them in a
 * BonusAcceptenceBinding. bind then puts the bonus text in the message, sets translated button
 * labels and wires the accept and decline callbacks. bind must run after onFinishInflate, because
 * requiredBinding throws a NullPointerException while binding is still null.
 */
package be.evvaria.meridianbet.shared.ui.view.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import app.notification.ui.ActionCallback
import databinding.BonusAcceptenceBinding
import util.ResourceHelper

class WidgetNotificationBonusAcceptenceDialog(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, DEFAULT_STYLE) {
    /**
     * Set only when onFinishInflate finds every required view, so it stays null until then.
     */
    private var binding: BonusAcceptenceBinding? = null
    private val requiredBinding get() = binding!!

    val translator: (Int) -> String = ResourceHelper.translator(context)

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * A null bonus leaves the message empty, and a null callback makes its button do nothing.
     * Calling bind again replaces both click listeners.
     */
    fun bind(
        bonus: String?,
        declineCallback: ActionCallback?,
        acceptCallback: ActionCallback?
    ) {
        requiredBinding.apply {
            textMessage.text = bonus
            btnDecline.text = translator(R.string.override_decline)
            btnAccept.text = translator(R.string.override_accept)
            btnAccept.setOnClickListener { acceptCallback?.invoke() }
            btnDecline.setOnClickListener { declineCallback?.invoke() }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is inflated with attachToRoot false and then added by hand, so it is this
        // view's child with this view's layout params applied.
        val view = LayoutInflater.from(context).inflate(R.layout.bonus_acceptence, this, false)
        addView(view)
        // id of the view that is looked up next, reported if it is missing
        var missingId = 2131362047
        val btnDecline = ViewBindings.findChildViewById<Button>(view, 2131362047)
        if (btnDecline != null) {
            missingId = 2131362092
            val btnAccept = ViewBindings.findChildViewById<Button>(view, 2131362092)
            if (btnAccept != null) {
                missingId = 2131362649
                // The image must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362649) != null) {
                    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
                    val root = view as ConstraintLayout
                    val textMessage = ViewBindings.findChildViewById<TextView>(view, 2131363888)
                    if (textMessage != null) {
                        binding = BonusAcceptenceBinding(root, btnDecline, btnAccept, textMessage)
                        return
                    }
                    missingId = 2131363888
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name, so the error names the first
        // view that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
