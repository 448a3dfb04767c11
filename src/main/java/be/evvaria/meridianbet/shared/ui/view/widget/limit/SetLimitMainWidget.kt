package be.evvaria.meridianbet.shared.ui.view.widget.limit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.error.RequiredLimitError
import app.limit.view.SetLimitItemWidget
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionDataUI
import be.evvaria.meridianbet.core.modelui.limit.SetLimitItemUI
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.room.model.CurrentLimitModel
import limit.LimitMainEvent

/**
 * The set-limits dialog's list: one row per [items] entry, added by its owner; the rows' events
 * reach [onWidget]. [form] reads the rows back.
 */
class SetLimitMainWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var items: List<SetLimitItemUI> = emptyList()

    var onWidget: ((LimitMainEvent) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    private val rows: List<SetLimitItemWidget>
        get() = (0 until childCount).mapNotNull { getChildAt(it) as? SetLimitItemWidget }

    /**
     * True when each row's input is empty or an amount above zero; a row with any other input shows
     * that it needs one (a zero counts as no limit, as LimitChecker takes it, and is never sent).
     */
    fun validate(): Boolean {
        val invalid = rows.filter { it.input.text.isNotEmpty() && (it.value ?: 0.0) <= 0.0 }
        rows.forEach { if (it in invalid) it.showError(RequiredLimitError(it.setLimitItemUI?.type.orEmpty())) else it.error.text = "" }
        return invalid.isEmpty()
    }

    /** The rows as the form's limits: one a type and period, with the value typed. */
    val form: List<LimitTransactionDataUI>
        get() = rows.mapNotNull { row ->
            val type = row.setLimitItemUI?.type ?: return@mapNotNull null
            LimitTransactionDataUI(type.substringBefore('_'), type.substringAfter('_'), CurrencyModel(),
                CurrentLimitModel(row.value), null, null, null)
        }
}
