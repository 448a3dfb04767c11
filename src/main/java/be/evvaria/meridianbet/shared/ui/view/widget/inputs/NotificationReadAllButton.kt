/*
 * Shows one button that marks all notifications as read. onFinishInflate inflates the layout into
 * this view and builds the binding; setNotifications, setReadAllEnabled and updateLabel all act on
 * that button afterwards. setNotifications shows the button only for a non-empty list. It enables
 * the button only when at least one item has status "NEW" and nothing is loading.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.NotificationsUI
import be.evvaria.meridianbet.shared.R
import databinding.NotificationReadAllButtonBinding
import translation.TranslatorViewCallback
import app.ui.dialogs.ViewUtils

class NotificationReadAllButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val translator: (Int) -> String = TranslatorViewCallback(context, 25)

    private var binding: NotificationReadAllButtonBinding? = null
    /**
     * Throws a NullPointerException until onFinishInflate has built the binding, so this view must
     * come from XML inflation before any method below is called.
     */
    private val requireBinding get() = binding!!

    @JvmField
    var listener: ((Any?) -> Unit)? = null
    fun updateLabel() {
        requireBinding.buttonReadAll.text = translator.invoke(AppResources.string.mark_all_as_read)
    }

    fun setReadAllEnabled(enabled: Boolean) {
        requireBinding.buttonReadAll.isEnabled = enabled
    }

    fun setNotifications(notifications: List<NotificationsUI>?, isLoading: Boolean) {
        // Example: statuses [READ, NEW] with isLoading false show and enable the button. The same
        // list while loading, or [READ] alone, shows it disabled. A null or empty list hides it.
        requireBinding.let {
            ViewUtils.setVisible(it.buttonReadAll, notifications.isNullOrEmpty().not())
            val hasNewNotifications =
                notifications?.firstOrNull { notification -> notification.status == "NEW" } != null && !isLoading
            it.buttonReadAll.isEnabled = hasNewNotifications
            // The click listener is attached again on each call. It reads listener at click time
            // and passes on the clicked view, not a notification.
            it.buttonReadAll.setOnClickListener {
                listener?.invoke(it)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToRoot is false, so addView below adds the inflated root as a single child of this
        // layout.
        val view = LayoutInflater.from(context).inflate(R.layout.notification_read_all_button, this, false)
        addView(view)
        val buttonReadAll = ViewBindings.findChildViewById<Button>(view, 2131362044)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362044))
        binding = NotificationReadAllButtonBinding(view as ConstraintLayout, buttonReadAll)
    }

    fun setListener(event: (Any?) -> Unit) {
        listener = event
    }
}
