/*
 * Renders one selectable quick-registration option: a tappable area with a logo, a name and a
 * status line, plus warning icons and an overlay for the disabled look. onFinishInflate checks for
 * the required child views, builds ItemFastRegisterBinding and forwards taps on clickArea to
 * callback. Callers then adjust it with setStyle, setHeight and setEnable, and updateStatus maps
 * an external account's status onto the label and icons. Each of these methods needs
 * onFinishInflate to have completed.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.fastregister

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel
import constants.StatusConstants
import databinding.ItemFastRegisterBinding
import extensions.dpToPx
import extensions.setVisible
import util.ResourceHelper

class ItemFastRegister(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private var binding: ItemFastRegisterBinding? = null
    private val requireBinding get() = binding!!
    /**
     * Invoked on each tap of clickArea; while it is null, taps do nothing.
     */
    var callback: (() -> Unit)? = null
    val translator = ResourceHelper.getStringTranslatorFromContext(context)
    /**
     * Mirrors the last value passed to setEnable, which decides whether the disabled overlay
     * shows.
     */
    @JvmField
    var enabled = true


    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(2131558970, this, false)
        addView(view)

        // Looks up every required child view; the id of the first missing one is reported below
        var missingId = 2131362587
        run {
            val logoImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131362591
            // Only its presence is checked; the result is not kept in the binding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131362610
            val blockingImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131362886
            val warningLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131363012
            val clickLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131363746
            val nameText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363887
            val statusText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364480
            val disabledView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // Reached only when every lookup succeeded; the cast needs a ConstraintLayout root.
            binding = ItemFastRegisterBinding(
                view as ConstraintLayout, logoImage, blockingImage, warningLayout, clickLayout,
                nameText, statusText, disabledView
            )

            with(requireBinding) {
                // Taps are taken from the inner click area, not from this layout itself.
                clickArea.setOnClickListener { callback?.invoke() }
            }
            // Success exits here, so the throw below runs only after a failed lookup.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setStyle(@DrawableRes background: Int, @DrawableRes icon: Int, text: String?) {
        requireBinding.clickArea.setBackgroundResource(background)
        requireBinding.logo.setImageResource(icon)
        // A null text keeps the current name.
        text?.let { requireBinding.name.text = it }

    }

    fun setEnable(enabled: Boolean) {
        this.enabled = enabled
        requireBinding.apply {
            // The overlay is visible only while enabled is false.
            viewDisabled.setVisible(this@ItemFastRegister.enabled.not())
        }
    }

    fun setHeight(height: Float) {
        // Fresh params replace the old ones, so only the full parent width and the height,
        // converted from dp to px, are set on them.
        val newLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            dpToPx(context, height)
        )
        requireBinding.clickArea.layoutParams = newLayoutParams
    }

    fun updateStatus(externalAccount: ExternalAccountInfoModel?) {
        // A null account leaves the view unchanged.
        externalAccount?.let {
            with(requireBinding) {
                // The mismatch status is checked first and returns early, showing both icons with
                // the mismatch text.
                if (it.status == "INFORMATION_MISMATCH") {
                    statusLabel.text = translator(R.string.blinking_mismatch_error)
                    blinkingWarningIcon.setVisible(true)
                    ntBlockingIcon.setVisible(true)
                    return
                }

                // Other statuses update the view only when listed in StatusConstants.statuses;
                // unlisted ones leave the label and icons as they were.
                if (StatusConstants.statuses.contains(it.status)) {
                    // The key comes from the lowercased status, e.g. a status "ON_HOLD" gives
                    // "label_on_hold".
                    statusLabel.text = ResourceHelper.resolveLabel("label_${it.status?.lowercase()}")

                    blinkingWarningIcon.setVisible(true)
                    ntBlockingIcon.setVisible(false)
                }
            }
        }
    }
}
