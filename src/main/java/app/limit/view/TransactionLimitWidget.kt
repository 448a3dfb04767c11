/*
 * Displays one editable transaction limit. It has a title, a currency symbol, a digits-only amount
 * field, and an optional row with the next value and time. The widget is built in code, so init
 * calls onFinishInflate itself to inflate and bind the layout. bind fills the view from a
 * LimitTransactionDataUI, while showError, clearError and clearInput change only the field and its
 * error line. Focus events reach a caller only after setListener has stored a callback.
 */
package app.limit.view

import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionDataUI
import be.evvaria.meridianbet.core.modelui.limit.LimitTransactionUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.SharedCustomEditText2
import databinding.TransactionLimitBinding
import app.error.ValidationLimitError as LimitFieldError
import app.error.RequiredLimitError
import app.error.ValidationLimitError
import app.ui.dialogs.ViewUtils
import util.AmountFormatter
import util.ResourceHelper

class TransactionLimitWidget(context: Context) : BaseLimitWidget(context, null, 0, 0) {

    /**
     * This property is declared before init, so its null initializer runs before init assigns the
     * binding. A declaration after init would reset the binding to null.
     */
    private var _binding: TransactionLimitBinding? = null
    private val binding get() = _binding!!

    var data: LimitTransactionDataUI? = null

    var event: ((WidgetEvent) -> Unit)? = null

    init {
        // A widget created directly from code does not receive the framework's onFinishInflate
        // call that follows XML inflation, so init makes that call itself.
        onFinishInflate()
    }

    /**
     * This is initialized after init, so it is not yet set while onFinishInflate runs.
     */
    val translator: (Int) -> String = ResourceHelper.translateCallback(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(R.layout.content_transaction_limit,this,false)
        addView(view)
        // id tracks the view currently being looked up, so the exception at the end names the
        // first missing child.
        var id = 2131362176
        val button = ViewBindings.findChildViewById<View>(view, 2131362176)
        if (button != null) {
            id = 2131362313
            val editText = ViewBindings.findChildViewById<SharedCustomEditText2>(view, 2131362313)
            if (editText != null) {
                id = 2131362474
                val nextGroup = ViewBindings.findChildViewById<Group>(view, 2131362474)
                if (nextGroup != null) {
                    id = 2131362543
                    if (ViewBindings.findChildViewById<Guideline>(view, 2131362543) != null) {
                        id = 2131363888
                        val textViewErrorMessage = ViewBindings.findChildViewById<TextView>(view, 2131363888)
                        if (textViewErrorMessage != null) {
                            id = 2131363913
                            val currency = ViewBindings.findChildViewById<TextView>(view, 2131363913)
                            if (currency != null) {
                                id = 2131364002
                                val nextValueLabel = ViewBindings.findChildViewById<TextView>(view, 2131364002)
                                if (nextValueLabel != null) {
                                    id = 2131364003
                                    val nextValue = ViewBindings.findChildViewById<TextView>(view, 2131364003)
                                    if (nextValue != null) {
                                        id = 2131364004
                                        val nextTimeLabel = ViewBindings.findChildViewById<TextView>(view, 2131364004)
                                        if (nextTimeLabel != null) {
                                            id = 2131364005
                                            val nextTime = ViewBindings.findChildViewById<TextView>(view, 2131364005)
                                            if (nextTime != null) {
                                                id = 2131364182
                                                val title = ViewBindings.findChildViewById<TextView>(view, 2131364182)
                                                if (title != null) {
                                                    _binding = TransactionLimitBinding(view as ConstraintLayout, button,
                                                        editText, nextGroup, textViewErrorMessage, currency,
                                                        nextValueLabel, nextValue, nextTimeLabel, nextTime, title)
                                                    binding.apply {
                                                        this.editText.inputType =
                                                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                                                        // The key listener accepts only the ten digits, so
                                                        // no minus sign or decimal separator can be typed,
                                                        // even though the input type is signed.
                                                        this.editText.keyListener = DigitsKeyListener.getInstance("0123456789")
                                                        ViewUtils.setFocusListener(this.editText, ::handledFocus)
                                                        this.button.setOnClickListener{
                                                            // The button clears only the typed amount; any shown
                                                            // error message stays until clearError is called.
                                                            clearInput()
                                                        }
                                                    }
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getInput(): EditText {
        return binding.editText
    }

    override fun bind(ui: LimitTransactionUI) {
        if (ui !is LimitTransactionDataUI) return
        data = ui
        binding.nextValueLabel.text = translator(AppResources.string.next_limit_value)+":"
        binding.nextTimeLabel.text = translator(AppResources.string.next_limit_time)+":"

        // The translation key is built from the limit type and the time period, then lowercased.
        // For example, DEPOSIT and DAILY give title_deposit_daily.
        val textTitle = ResourceHelper.translate("title_${ui.limitType}_${ui.timePeriod}".lowercase())
        val textCurrency = AmountFormatter.currencySymbol(ui.currency.alphabeticCode)
        binding.title.text = textTitle
        binding.currency.text = textCurrency

        val currentValue = AmountFormatter.formatAmount(null, ui.currentValue?.value)
        val nextParam = ui.nextParam
        // The next-limit group is shown only when nextParam exists and its shouldVisible() returns
        // true; a null nextParam hides it.
        val shouldVisibleNextGroup = nextParam?.shouldVisible()?:false
        ViewUtils.setVisible(binding.nextGroup,shouldVisibleNextGroup)
        binding.editText.setText(currentValue)
        // A missing next value or next time is shown as a dash rather than left blank.
        binding.nextValue.text = nextParam?.nextValue?:"-"
        binding.nextTime.text = nextParam?.nextTime?:"-"
    }

    fun clearInput(){
        binding.editText.setText("")
    }

    /**
     * Removes the error state without touching the typed amount.
     */
    fun clearError() {
        binding.apply {
            textViewErrorMessage.text = ""
            ViewUtils.setVisible(this.textViewErrorMessage, false)
            editText.refreshBackground()
        }
    }

    fun showError(error: LimitFieldError) {
        binding.apply {
            val message = when(error){
                is RequiredLimitError -> translator(AppResources.string.error_required_field)
                is ValidationLimitError -> ResourceHelper.translate(error.message)
                else -> translator(AppResources.string.error_required_field)
            }
            textViewErrorMessage.text = message
            ViewUtils.setVisible(this.textViewErrorMessage, true)
            editText.setErrorBackground()
        }
    }

    override fun setListener(event: (WidgetEvent) -> Unit) {
        this.event = event
    }

    /**
     * Only gaining focus sends an event, carrying the field's current text. Losing focus sends
     * nothing, and nothing is sent before setListener has stored a callback.
     */
    private fun handledFocus(hasFocus: Boolean){
        if(hasFocus){
            event?.invoke(OnTextChanged(binding.editText.text.toString()))
        }
    }
}
