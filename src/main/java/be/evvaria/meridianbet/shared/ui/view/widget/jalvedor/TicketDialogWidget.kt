package be.evvaria.meridianbet.shared.ui.view.widget.jalvedor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The ticket's loading panel: a progress bar and a message, shown while the ticket waits.
 */
class TicketDialogWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        addView(message)
    }

    /** Shows the panel with [text] when [show] is set, and hides it otherwise. */
    fun showLoading(text: String, show: Boolean) {
        message.text = text
        visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the panel with [text] (none when null) while [isLoading]. */
    fun setLoading(text: String?, isLoading: Boolean) = showLoading(text.orEmpty(), isLoading)

    /** The running fade-in of [show], if any. */
    var showAnimation: Animator? = null

    /** The running fade-out that hides the panel again, if any. */
    var hideAnimation: Animator? = null

    /**
     * Shows the panel with [text] (or hides it when [show] is false). A success message has no
     * progress; with [autoHide] it fades out again after 2.5 s. [isBonus] marks a message about
     * bonus changes.
     */
    fun show(show: Boolean, text: String, isSuccess: Boolean = false, autoHide: Boolean = false, isBonus: Boolean = false) {
        hideAnimation?.cancel()
        showLoading(text, show)
        getChildAt(0).visibility = if (isSuccess) View.GONE else View.VISIBLE
        if (!show) return
        showAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply { start() }
        if (autoHide) {
            hideAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
                startDelay = 2500L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.GONE
                        alpha = 1f
                    }
                })
                start()
            }
        }
    }

    /** Shows the waiting panel with [text] while [waiting], and hides it otherwise. */
    fun setWaiting(text: String?, waiting: Boolean) {
        showLoading(text.orEmpty(), waiting)
    }

    /** Same as [setWaiting]. */
    fun refresh(text: String?, waiting: Boolean) = setWaiting(text, waiting)
}
