package be.evvaria.meridianbet.shared.ui.view.widget.fastregister

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.FastRegisterBinding
import app.ui.click2.FastRegisterEvent
import app.ui.click2.FastRegisterVisibilityUpdater
import app.ui.click2.WidgetEventForwarder

/**
 * Holds the fast registration options (Ipification MTS and Telecom, Yettel, the blinking
 * placeholder) and shows the one picked by its state; events of the options reach listener.
 */
class FastRegisterWidget(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private var binding: FastRegisterBinding? = null
    var listener: ((FastRegisterEvent) -> Unit)? = null
    var currentState: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        FastRegisterBinding.inflate(LayoutInflater.from(context), this, true).let {
            binding = it
            it.ipificationMts.setListener(WidgetEventForwarder(this, 0))
            it.ipificationTelecom.setListener(WidgetEventForwarder(this, 1))
            it.yettelWidget.setListener(WidgetEventForwarder(this, 2))
        }
    }

    /** Remembers state and shows the option it picks (2 Yettel, 3 Telecom, 4 MTS, above 4 blinking). */
    fun applyState(state: Int) {
        currentState = state
        val binding = binding ?: return
        if (state > 1) FastRegisterVisibilityUpdater(binding, this, state).invoke()
    }

    fun refreshLayout() {
        requestLayout()
        invalidate()
    }
}
