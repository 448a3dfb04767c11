package limits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.LambdaDispatcher
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionDataUI
import databinding.LimitInputBinding

/**
 * The amount field of one transaction limit: the typed amount is stored into [data]'s current
 * value and reported to [onAction] as a [LimitValueChanged].
 */
class LimitInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding: LimitInputBinding = LimitInputBinding.inflate(LayoutInflater.from(context), this, true)

    /** The limit being edited; null until one is bound. */
    var data: LimitTransactionDataUI? = null

    var onAction: ((Any?) -> Unit)? = null

    init {
        val onAmountChanged = LambdaDispatcher(20, binding, this)
        ViewUtils.onTextChanged(binding.amountInput) { onAmountChanged(it) }
    }
}
