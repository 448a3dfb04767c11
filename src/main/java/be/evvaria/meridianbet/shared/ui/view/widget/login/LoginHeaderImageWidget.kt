/*
 * Inflates a header layout into this ConstraintLayout once XML inflation finishes, binds its login
 * icon, and tints that icon depending on build flavor and theme. The tint uses SRC_IN, so the icon
 * keeps its shape but takes a single colour.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.login

import databinding.LoginHeaderBinding

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.common.util.ThemeUtil

class LoginHeaderImageWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Set once in onFinishInflate; reading binding before that throws because of the !! in its
     * getter.
     */
    private var _binding: LoginHeaderBinding? = null
    private val binding: LoginHeaderBinding
        get() = _binding!!

    override fun onFinishInflate() {
        // Inflated with attachToRoot false and then added by hand, so the inflated root is what is
        // returned and bound.
        val view = LayoutInflater.from(context).inflate(2131558975, this, false)
        addView(view)
        val mbLoginIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362562)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362562)
            )
        _binding = LoginHeaderBinding(view as ConstraintLayout, mbLoginIcon)
        super.onFinishInflate()

        when (BuildConfigUtil.FLAVOR) {
            "jogabets" -> {
                // no tint for this flavor
            }

            else -> {
                // The tint is skipped when ThemeUtil.isNM returns true; otherwise
                // meridianDefaultLight replaces the icon's colours.
                if (!ThemeUtil.isNM(context)) binding.mbLoginIcon.setColorFilter(
                    getContext().getColor(
                        R.color.meridianDefaultLight
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
}
