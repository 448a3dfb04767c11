/*
 * Shows a translated header row in a list of transaction limits. The layout is inflated and bound
 * in onFinishInflate, so bind must not be called before that. A header has no real input and no
 * events.
 */
package app.limit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionHeaderUI
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionUI
import databinding.MyAccountDao
import util.ResourceHelper

class TransactionHeaderWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseLimitWidget(context, attrs, defStyleAttr) {

    private var _binding: MyAccountDao? = null
    private val binding get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(R.layout.content_limit_currency,this,false)
        addView(view)
        val headerText = ViewBindings.findChildViewById<TextView>(view, 2131363967)
        if (headerText == null) {
            val resourceName = view.resources.getResourceName(2131363967)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        _binding = MyAccountDao(view as ConstraintLayout, headerText)
    }

    override fun getInput(): EditText {
        // Returns a new EditText that is not attached to any layout, so text typed into it never
        // appears on screen.
        return EditText(context)
    }

    override fun bind(ui: LimitTransactionUI) {
        // Any UI model other than a header is ignored, and the text stays unchanged. Otherwise the
        // lowercased id is used as the translation key.
        if (ui !is LimitTransactionHeaderUI) return
        binding.headerText.text = ResourceHelper.translate(ui.id.lowercase())
    }

    override fun setListener(event: (WidgetEvent) -> Unit) {}
}
