/*
 * A ConstraintLayout telling the user that a bonus has no conditions. It shows a fixed title, a
 * description and a close button. onFinishInflate inflates notification_no_info, checks for the
 * required child views and stores them in a NotificationNoInfoBinding. bind fills every text from
 * translated resources and sets the close callback, so it must run after onFinishInflate.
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
import databinding.NotificationNoInfoBinding
import util.ResourceHelper

class WidgetNotificationNoInfoDialog(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {
    /**
     * Stays null until onFinishInflate has found every required view, and requiredBinding throws
     * before that.
     */
    private var binding: NotificationNoInfoBinding? = null
    private val requiredBinding get() = binding!!

    val translator: (Int) -> String = ResourceHelper.translator(context)

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Nothing shown depends on data, so the close callback is the only input, and a null one
     * leaves the button doing nothing.
     */
    fun bind(closeCallback: ActionCallback?) {
        requiredBinding.apply {
            btnClose.text = translator(R.string.label_close)
            title.text = translator(R.string.bonus_conditions)
            description.text = translator(R.string.no_info_required_description)
            btnClose.setOnClickListener {
                closeCallback?.invoke()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(R.layout.notification_no_info, this, false)
        addView(view)
        // id of the view that is looked up next, reported if it is missing
        var missingId = 2131362025
        val btnClose = ViewBindings.findChildViewById<Button>(view, 2131362025)
        if (btnClose != null) {
            missingId = 2131362707
            // The image must exist, but it is not stored in the binding.
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362707) != null) {
                // Throws ClassCastException if the layout's root is not a ConstraintLayout.
                val root = view as ConstraintLayout
                missingId = 2131364009
                val description = ViewBindings.findChildViewById<TextView>(view, 2131364009)
                if (description != null) {
                    missingId = 2131364010
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131364010)
                    if (title != null) {
                        binding = NotificationNoInfoBinding(root, btnClose, description, title)
                        return
                    }
                }
            }
        }
        // Names the first view found missing, then throws.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
