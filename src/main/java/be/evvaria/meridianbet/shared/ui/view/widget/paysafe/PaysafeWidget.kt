/*
 * Builds a Paysafe payment form from PaysafeRowUI entries and collects its values when the user
 * pays. showOrderSummary fills the order header and adds one input widget per row to rowsLayout,
 * placing "month" and "year" side by side in a horizontal row. setCountries, setValues and
 * showFieldErrors later find widgets by item id in that same layout. The pay button walks
 * rowsLayout and stops at the first widget reporting an error; otherwise it passes a map of item
 * id to value to the listener. Each row widget receives the listener held when it is created, so
 * setListener has to come before showOrderSummary.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.paysafe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.PaysafeAllowedCountriesUI
import be.evvaria.meridianbet.core.modelui.PaysafeRowUI
import databinding.PaysafeBinding
import app.error.FieldErrorType as AccessSettings
import helpers.AmountFormatter
import util.ResourceHelper
import model.PaysafeFormData
import paysafeinputs.AbstractPaysafeWidget
import paysafeinputs.PaysafeInputWidget
import paysafeinputs.ViewHolderAction
import app.error.FieldErrorType
import app.error.PaysafeFieldError
import java.text.SimpleDateFormat
import java.util.Date

class PaysafeWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    private var _binding: PaysafeBinding? = null

    private val binding: PaysafeBinding
        get() = _binding!!

    val translator: (Int) -> String = { ResourceHelper.translate(context, it) }

    /**
     * Read at the moment pay is clicked, and handed to each row widget as it is created.
     */
    private var listener: ((PaysafeFormData) -> Unit)? = null

    /**
     * Inflates and binds the layout. A missing required child throws NullPointerException naming
     * it, and one child is checked without being kept.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(2131558741, this, false)
        addView(view)
        // Binds the inflated views, failing on the first required one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val rowsLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362926)
            ?: missingView(2131362926)
        val payButton = ViewBindings.findChildViewById<Button>(view, 2131363310)
            ?: missingView(2131363310)
        ViewBindings.findChildViewById<View>(view, 2131363543) ?: missingView(2131363543)
        val cardInfoText = ViewBindings.findChildViewById<TextView>(view, 2131363816)
            ?: missingView(2131363816)
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, 2131363844)
            ?: missingView(2131363844)
        val dateText = ViewBindings.findChildViewById<TextView>(view, 2131363855)
            ?: missingView(2131363855)
        val referenceText = ViewBindings.findChildViewById<TextView>(view, 2131364045)
            ?: missingView(2131364045)
        val paysafeLabelText = ViewBindings.findChildViewById<TextView>(view, 2131364052)
            ?: missingView(2131364052)
        val totalText = ViewBindings.findChildViewById<TextView>(view, 2131364200)
            ?: missingView(2131364200)
        _binding = PaysafeBinding(
            view as ConstraintLayout,
            rowsLayout,
            payButton,
            cardInfoText,
            descriptionText,
            dateText,
            referenceText,
            paysafeLabelText,
            totalText
        )
        binding.payButton.setOnClickListener {
            val map = HashMap<String, String>()
            // Each row is either a single widget or a horizontal LinearLayout holding widgets
            // (month and year). Any other child type fails the cast.
            for (index in 0 until binding.rowsLayout.childCount) {
                when (val v = binding.rowsLayout.getChildAt(index)) {
                    is LinearLayout -> {
                        for (i in 0 until v.childCount) {
                            val widget = v.getChildAt(i) as AbstractPaysafeWidget
                            // Any error aborts the whole submit, so no partial map reaches the
                            // listener.
                            if (widget.getError()) {
                                return@setOnClickListener
                            }
                            // If two widgets share an item id, the later one's value wins.
                            map[widget.getItemId()] = widget.getValue()
                        }
                    }
                    else -> {
                        val widget = v as AbstractPaysafeWidget
                        if (widget.getError()) {
                            return@setOnClickListener
                        }
                        map[widget.getItemId()] = widget.getValue()
                    }
                }
            }
            listener?.invoke(PaysafeFormData().apply { values = map })
        }
    }

    fun showOrderSummary(
        ticketId: Int,
        orders: Int?,
        redirectUrl: String,
        totalBet: String,
        paysafeInputData: List<PaysafeRowUI>?
    ) {
        binding.referenceText.text = "${translator(R.string.reference_label)}  ${ticketId}"
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("dd.MM.yyy")
        binding.dateText.text = dateFormat.format(currentDate)
        // A null orders value is written as the text "null" by the string template.
        binding.totalText.text = "${translator(R.string.total_order)} $orders ${AmountFormatter.format(totalBet)}"
        binding.descriptionText.text = redirectUrl
        binding.paysafeLabelText.text = translator(R.string.label_paysafe)
        binding.cardInfoText.text = translator(R.string.card_information)
        binding.payButton.text = translator(R.string.label_pay)

        // Null input data shows the summary with no form rows. Rows are appended, so a second call
        // adds a second set.
        if (paysafeInputData != null) {
            // One shared horizontal row for month and year. It is added to rowsLayout only when
            // its second widget arrives.
            val layout = LinearLayout(context)
            layout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layout.orientation = LinearLayout.HORIZONTAL
            paysafeInputData.forEach { paysafeRowUI ->
                val view = if (paysafeRowUI.id == "country") {
                    ViewHolderAction(context = context)
                } else {
                    PaysafeInputWidget(context = context)
                }
                view.setRow(paysafeRowUI)
                view.setEvent(listener)
                if (paysafeRowUI.id == "year" || paysafeRowUI.id == "month") {
                    // A weight of 1 on each widget splits the row evenly between month and year.
                    view.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    layout.addView(view)
                    if (layout.childCount == 2) {
                        binding.rowsLayout.addView(layout)
                    }
                } else {
                    binding.rowsLayout.addView(view)
                }
            }
        }
    }

    fun showFieldErrors(fieldsError: List<PaysafeFieldError>) {
        // Error row ids are matched against each widget's item id, both in single rows and in the
        // month/year row. Ids with no matching widget are ignored, and for a duplicated id the
        // first error in the list wins.
        val rowIdsError = fieldsError.map { it.rowId }
        for (index in 0 until binding.rowsLayout.childCount) {
            when (val v = binding.rowsLayout.getChildAt(index)) {
                is LinearLayout -> {
                    for (i in 0 until v.childCount) {
                        val widget = v.getChildAt(i) as AbstractPaysafeWidget
                        if (rowIdsError.contains(widget.getItemId())) {
                            applyFieldError(
                                widget,
                                fieldsError.find { it.rowId == widget.getItemId() }?.error
                            )
                        }
                    }
                }
                else -> {
                    val widget = v as AbstractPaysafeWidget
                    if (rowIdsError.contains(widget.getItemId())) {
                        applyFieldError(
                            widget,
                            fieldsError.find { it.rowId == widget.getItemId() }?.error
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlisted or null error types fall back to the incorrect-value message.
     */
    private fun applyFieldError(widget: AbstractPaysafeWidget, errorType: AccessSettings?) {
        val msg = when (errorType) {
            FieldErrorType.INCORRECT_VALUE -> R.string.incorect_value_message
            FieldErrorType.YEAR_LENGTH -> R.string.year_length_error
            FieldErrorType.REQUIRED -> R.string.error_required_field
            else -> R.string.incorect_value_message
        }
        widget.showError(msg)
    }

    fun setCountries(countries: List<PaysafeAllowedCountriesUI>) {
        // Looks only at direct children of rowsLayout, so widgets inside the horizontal month/year
        // row are skipped.
        for (index in 0 until binding.rowsLayout.childCount) {
            val v = binding.rowsLayout.getChildAt(index)
            if (v is AbstractPaysafeWidget) {
                if (v.getItemId() == "country") {
                    v.setValue(countries)
                }
            }
        }
    }

    fun setListener(listener: (PaysafeFormData) -> Unit) {
        this.listener = listener
    }

    fun setValues(data: MyAccountUI?) {
        for (index in 0 until binding.rowsLayout.childCount) {
            val v = binding.rowsLayout.getChildAt(index)
            if (v is AbstractPaysafeWidget) {
                // Null data, or a null field in it, sets the zip or city widget to an empty
                // string. Other ids are left alone.
                when (v.getItemId()) {
                    "zip" -> {
                        v.setValue(data?.postalCode ?: "")
                    }
                    "city" -> {
                        v.setValue(data?.city ?: "")
                    }
                }
            }
        }
    }

    companion object {
        /** Submits the form as the pay button does. */
        @JvmStatic
        fun submitForm(widget: PaysafeWidget) {
            // Goes through the private binding, so the error check can still stop the submit
            // before the listener runs. Throws if called before onFinishInflate.
            widget.binding.payButton.performClick()
        }
    }
}
