/*
 * A collapsible panel where the user types an amount for a ticket and either submits it or cancels
 * with a zero amount, both reported through listener. onFinishInflate must run first, because it
 * builds the binding that every other member reads. bindTicket then stores the ticket and its
 * minimum and maximum and rebuilds the labels. The expanded flag is toggled by the title and arrow
 * and applied by updateExpandedState, while collapse and reset clear the input and the loading
 * state. reset also clears the shared AutoCashState fields, and bindTicket reads
 * AutoCashState.TEXT_DEFAULT to decide whether to open expanded.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.ticket

import databinding.TicketAutoCashBinding

import app.tickets.AddAutoCashValue

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketUI

import app.ui.dialogs.ViewUtils

import com.google.android.gms.internal.measurement.f1_2

import java.util.Locale

import util.ResourceHelper

import state.AutoCashState

class TicketAutoCashWidget(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    private var _binding: TicketAutoCashBinding? = null
    /**
     * Throws a NullPointerException if read before onFinishInflate has assigned _binding.
     */
    private val binding: TicketAutoCashBinding
        get() = _binding!!
    /**
     * The renamed JVM setter keeps this property's generated setter from clashing with the
     * setListener function, which has the same Java signature.
     */
    @set:JvmName("storeListener")
    var listener: ((AddAutoCashValue) -> Unit)? = null
    var onHideKeyboard: (() -> Unit)? = null
    /**
     * Receives true on a click, and the new focus state whenever focus changes.
     */
    var onInitKeyboard: ((Boolean) -> Unit)? = null

    private var expanded = false

    private var minCashOutAmount: Double? = null
    private var maxCashOutAmount: Double? = null

    private var ticket: TicketUI? = null

    /**
     * When true, submit also resets the panel after notifying, and bindTicket recomputes expanded
     * from AutoCashState.
     */
    private var showCashOut: Boolean = false

    /**
     * Any exception from parsing becomes 0.0, so unparsable text counts as an amount of zero.
     */
    private val inputValue: Double
        get() = try {
            ViewUtils.parseAmount(binding.editTextInput.text.toString())
        } catch (e: Exception) {
            0.0
        }

    private val stringResolver: (Int) -> String = { id -> ResourceHelper.translate(context, id) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(this.context)
        // The layout is inflated without attaching and then added here, so its top view becomes
        // this widget's only child.
        val view = inflater.inflate(R.layout.ticket_auto_cash, this, false)
        this.addView(view)

        // Every child view of the layout is required; a missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewBindings.findChildViewById<View>(view, 2131361965) ?: missingView(2131361965)
        val title = ViewBindings.findChildViewById<Button>(view, 2131362012) ?: missingView(2131362012)
        val cashOut = ViewBindings.findChildViewById<Button>(view, 2131362019) ?: missingView(2131362019)
        val submit = ViewBindings.findChildViewById<Button>(view, 2131362078) ?: missingView(2131362078)
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362212) ?: missingView(2131362212)
        val editTextInput = ViewBindings.findChildViewById<EditText>(view, 2131362327) ?: missingView(2131362327)
        val expand = ViewBindings.findChildViewById<ImageView>(view, 2131362639) ?: missingView(2131362639)
        // The layout's top view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val progressBarCancel = ViewBindings.findChildViewById<ProgressBar>(view, 2131363347) ?: missingView(2131363347)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363354) ?: missingView(2131363354)
        val description = ViewBindings.findChildViewById<TextView>(view, 2131363797) ?: missingView(2131363797)
        val autocashLimit = ViewBindings.findChildViewById<TextView>(view, 2131363929) ?: missingView(2131363929)
        val autocashMinimum = ViewBindings.findChildViewById<TextView>(view, 2131363930) ?: missingView(2131363930)
        val autocashLabel = ViewBindings.findChildViewById<TextView>(view, 2131363939) ?: missingView(2131363939)
        _binding = TicketAutoCashBinding(
            root, title, cashOut, submit, content, editTextInput, expand, root,
            progressBarCancel, progressBar, description, autocashLimit, autocashMinimum, autocashLabel
        )

        setEditText(binding.editTextInput)

        binding.title.text = stringResolver(R.string.label_auto_cashout)
        binding.description.text = stringResolver(R.string.label_auto_cashout_desc)
        binding.cashOut.text = stringResolver(R.string.label_cancel_auto_cashout)
        binding.autocashLabel.text = stringResolver(R.string.label_autocash_input)
        // This minimum label is replaced by the maximum label once bindTicket runs.
        binding.autocashLimit.text = stringResolver(R.string.label_autocash_min)
        binding.submit.text = stringResolver(R.string.label_autocash_setup)

        // The arrow and the title toggle the same flag, so either one opens or closes the content.
        binding.expand.setOnClickListener {
            expanded = !expanded
            updateExpandedState()
        }

        binding.title.setOnClickListener {
            expanded = !expanded
            updateExpandedState()
        }

        // Loading is shown before the listener gets the ticket id (empty when there is no ticket)
        // and the parsed amount. With showCashOut, reset then runs updateLoadingState(false), so
        // the spinner is cleared straight away.
        binding.submit.setOnClickListener {
            updateLoadingState(true)
            listener?.invoke(AddAutoCashValue(ticket?.ticketId.orEmpty(), inputValue))
            if (showCashOut) reset()
        }

        // reset runs before the loading state is set, so the spinner stays on after the clearing.
        // The listener receives 0.0 as the amount.
        binding.cashOut.setOnClickListener {
            reset()
            updateLoadingState(true)
            listener?.invoke(AddAutoCashValue(ticket?.ticketId.orEmpty(), 0.0))
        }

        // Empty text always keeps the normal background. Take minimum 1.0 and maximum 100.0: "0.5"
        // turns the field red and disables submit, while "50" keeps it normal and enables submit.
        // The limit label shows only while there is a maximum and non-blank text.
        ViewUtils.onTextChanged(binding.editTextInput) {
            binding.submit.isEnabled = isAmountValid()
            if (binding.editTextInput.text.toString().trim().isEmpty()) {
                binding.editTextInput.setBackgroundResource(R.drawable.bg_autocash_input)
            } else {
                binding.editTextInput.setBackgroundResource(if (isAmountValid()) R.drawable.bg_autocash_input else R.drawable.bg_autocash_input_red)
            }
            ViewUtils.setVisible(
                binding.autocashLimit,
                maxCashOutAmount != null && it.trim().isNotEmpty()
            )
        }
    }

    private fun setEditText(editText: EditText) {
        // Focus and clicks are forwarded to onInitKeyboard, which leaves the host to decide how
        // input is shown.
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editText.setTextIsSelectable(false)
        editText.setOnFocusChangeListener { _, hasFocus ->
            onInitKeyboard?.invoke(hasFocus)
        }
        editText.setOnClickListener { onInitKeyboard?.invoke(true) }
    }

    val input: EditText
        get() = binding.editTextInput

    fun bindTicket(newTicket: TicketUI?, showCashOut: Boolean) {
        this.showCashOut = showCashOut
        if (showCashOut) {
            // expanded is recomputed only when showCashOut is true: it opens when the stored
            // AutoCashState.TEXT_DEFAULT equals this ticket's id. Otherwise the previous expanded
            // value is kept.
            this.expanded = AutoCashState.TEXT_DEFAULT == newTicket?.ticketId
        }
        ticket = newTicket
        minCashOutAmount = newTicket?.minAutomaticCashOutAmount
        maxCashOutAmount = newTicket?.maxAutomaticCashOutAmount

        // With automaticCashOutAmount 25.0 and f1_2.e "eur", the title reads "<label> 25.0 €". An
        // amount of 0.0 or null leaves just the label and a trailing space. Any other f1_2.e value
        // is appended as it stands.
        binding.title.text =
            "${stringResolver(R.string.label_auto_cashout)} ${newTicket?.automaticCashOutAmount?.let { if (it != 0.0) "$it ${if (f1_2.e.uppercase(Locale.ROOT) == "EUR") "€" else f1_2.e}" else "" }.orEmpty()}"

        // Any non-null amount, including 0.0, shows the cancel button.
        ViewUtils.setVisible(binding.cashOut, newTicket?.automaticCashOutAmount != null)

        ViewUtils.setVisible(binding.autocashMinimum, minCashOutAmount != null)

        // A null maximum would print as "null", but the text listener only shows this label while
        // maxCashOutAmount is non-null.
        binding.autocashLimit.text =
            "${stringResolver(R.string.label_autocash_max)} $maxCashOutAmount ${
                if (f1_2.e.uppercase(Locale.ROOT) == "EUR") "€" else f1_2.e
            }"
        binding.autocashMinimum.text =
            "${stringResolver(R.string.label_autocash_min)} $minCashOutAmount ${
                if (f1_2.e.uppercase(Locale.ROOT) == "EUR") "€" else f1_2.e
            }"

        // Applies the possibly changed expanded flag to the content and the arrow icon.
        updateExpandedState()
    }

    fun reset() {
        // Clearing the shared id means a later bindTicket with showCashOut will not reopen this
        // panel.
        AutoCashState.TEXT_DEFAULT = ""
        AutoCashState.TEXT_DEFAULT_VALUE = ""
        expanded = false
        // expanded is set to false first, so collapse takes its clearing branch.
        collapse()
        updateLoadingState(false)
        input.setText("")
        onHideKeyboard?.invoke()
    }

    /**
     * The progress bar and submit are always in opposite states. Without an automatic amount, the
     * cancel button and its spinner are turned off whatever isLoading is.
     */
    fun updateLoadingState(isLoading: Boolean) {
        ViewUtils.setEnabledState(binding.progressBar, isLoading)
        ViewUtils.setEnabledState(binding.submit, !isLoading)

        if (ticket?.automaticCashOutAmount == null) {
            ViewUtils.setVisible(binding.cashOut, false)
            ViewUtils.setEnabledState(binding.progressBarCancel, false)
        } else {
            ViewUtils.setEnabledState(binding.progressBarCancel, isLoading)
            ViewUtils.setEnabledState(
                binding.cashOut,
                !isLoading && ticket?.automaticCashOutAmount != null
            )
        }
    }

    /**
     * Uses the expanded value the caller has already set; while it is true, only the visibility is
     * refreshed and the input is kept.
     */
    fun collapse() {
        updateExpandedState()
        if (!expanded) {
            onHideKeyboard?.invoke()
            updateLoadingState(false)
            binding.editTextInput.setText("")
        }
    }

    fun updateExpandedState() {
        ViewUtils.setVisible(binding.content, expanded)
        binding.expand.setImageResource(
            if (expanded) R.drawable.ic_autocash_arrow_up else R.drawable.ic_autocash_arrow_down
        )
    }

    /**
     * Both bounds are inclusive. With minimum 2 and maximum 10, "2" and "10" pass while "10.5"
     * fails. Unparsable text becomes 0.0, which passes only when the minimum is absent or not
     * above zero.
     */
    fun isAmountValid(): Boolean {
        val inputText = binding.editTextInput.text.toString().trim()
        if (inputText.isEmpty()) return false
        val value = inputValue

        minCashOutAmount?.let {
            if (value < it) return false
        }
        maxCashOutAmount?.let {
            if (value > it) return false
        }
        return true
    }

    fun setListener(event: (AddAutoCashValue) -> Unit) {
        this.listener = event
    }

    @JvmName("setOnHideKeyboardCallback")
    fun setOnHideKeyboard(value: (() -> Unit)) {
        this.onHideKeyboard = value
    }

    @JvmName("setOnInitKeyboardCallback")
    fun setOnInitKeyboard(value: ((Boolean) -> Unit)) {
        this.onInitKeyboard = value
    }

    /**
     * Shows or hides the inflated layout held in binding.mainView, not this widget itself.
     */
    fun setVisible(value: Boolean) = ViewUtils.setVisible(binding.mainView, value)

    companion object {
        /**
         * The amount field of [widget] (whose views [binding] holds) changed to [text]: submit is
         * enabled for a valid amount, the field turns red for a non-blank invalid one, and the
         * maximum label shows while there is a maximum and text.
         */
        @JvmStatic
        fun onAmountChanged(binding: TicketAutoCashBinding, widget: TicketAutoCashWidget, text: String) {
            binding.submit.isEnabled = widget.isAmountValid()
            if (binding.editTextInput.text.toString().trim().isEmpty()) {
                binding.editTextInput.setBackgroundResource(R.drawable.bg_autocash_input)
            } else {
                binding.editTextInput.setBackgroundResource(if (widget.isAmountValid()) R.drawable.bg_autocash_input else R.drawable.bg_autocash_input_red)
            }
            // Reading the widget's private maxCashOutAmount is allowed because the companion is
            // nested inside the class.
            ViewUtils.setVisible(binding.autocashLimit, widget.maxCashOutAmount != null && text.trim().isNotEmpty())
        }
    }
}
