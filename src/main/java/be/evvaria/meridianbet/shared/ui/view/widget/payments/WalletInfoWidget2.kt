package be.evvaria.meridianbet.shared.ui.view.widget.payments

import E5.WalletInfoBinding
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.listener.ClickActionListener
import extensions.setVisible

/**
 * The wallet info panel: its button asks [listener] to reload the balance (a RefreshWalletEvent)
 * and shows the loading state until [setLoading] is called with false.
 */
class WalletInfoWidget2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var listener: ((Any?) -> Unit)? = null

    private val progress = ProgressBar(context)
    private val binding = WalletInfoBinding(this, Button(context))

    init {
        orientation = HORIZONTAL
        addView(binding.actionButton)
        addView(progress)
        progress.setVisible(false)
        binding.actionButton.setOnClickListener(ClickActionListener(7, binding, this))
    }

    /** Shows the progress while [loading]; the button is enabled again when loading ends. */
    fun setLoading(loading: Boolean) {
        progress.setVisible(loading)
        if (!loading) binding.actionButton.isEnabled = true
    }
}
