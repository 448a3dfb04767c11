/*
 * Shows one betting ticket in an expanded layout. onFinishInflate inflates the ticket_dialog
 * layout as a child, looks up each required view into a TicketDialogBinding, sets the fixed labels
 * and wires the expand toggle and the numeric keyboard used by the auto cash out input. bindTicket
 * fills the amounts, taxes, status, date and item list from a TicketUI and routes clicks to the
 * handler cast to TicketCallback. Every public method reads viewBinding, so none may run before
 * inflation has finished. The view keeps expandDetails, enabledButtons and the recycler adapter
 * across repeated binds.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.ticket

import adapters.TicketItemsAdapter
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketDialogWidget
import bindings.TicketDialogBinding
import ticket.dialog.TicketCallback
import handlers.TicketHandler
import status.BetBoostStatusSets
import status.SubStatusGroups
import util.AmountFormatter
import util.OddsFormatter
import util.ResourceHelper
import app.ui.dialogs.ViewUtils
import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TicketExpandedView : ConstraintLayout {

    /**
     * Assigned only at the end of onFinishInflate, so it stays null until then, including when a
     * required child lookup throws first.
     */
    private var binding: TicketDialogBinding? = null
    /**
     * Accessing this before onFinishInflate has assigned binding throws a NullPointerException, so
     * bindTicket, resetCashOut and setLoading all depend on inflation having completed.
     */
    private val viewBinding: TicketDialogBinding get() = binding!!

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Starts false to match the details container that onFinishInflate hides; each tap on
     * expandImage flips it.
     */
    var expandDetails: Boolean = false
    @JvmField
    var inputConnection: InputConnection? = null
    /**
     * Read only inside bindTicket, so changing it affects the repeat button only from the next
     * bind.
     */
    var enabledButtons: Boolean = true

    /**
     * With only the context-and-attributes constructor, the view is created through XML inflation,
     * which is what later calls onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Safe to call repeatedly on the same view; each call rewrites every field and replaces the
     * click listeners. handler must also implement TicketCallback, otherwise the casts below throw
     * ClassCastException.
     */
    fun bindTicket(ticket: TicketUI, handler: TicketHandler) {
        val ctx = context
        // An active bet boost status switches the payout area between the minimum/maximum
        // potential payout rows and the single payout row.
        val bonusSystemInProgress = BetBoostStatusSets.activeStatuses.contains(ticket.status)
        viewBinding.apply {
            // The adapter is built only on the first bind, so later binds reuse it and the item
            // click callback stays tied to the first handler passed in.
            if (ticketItemsRecycler.adapter == null) {
                val itemCallback = handler as TicketCallback
                ticketItemsRecycler.adapter = TicketItemsAdapter(true) { itemCallback.onTicketItemClick(it) }
            }
            // With the item animator removed, resubmitted lists update without change animations.
            ticketItemsRecycler.itemAnimator = null
            (ticketItemsRecycler.adapter as? TicketItemsAdapter)?.submitList(ticket.ticketItems)
            stakeValue.text = AmountFormatter.format(ticket.payin)
            // For example, a minimum payout of 5.0 with 3 combinations and an active status shows
            // the row, while a single combination hides it even during an active boost.
            ViewUtils.setVisible(
                potentialPayoutGroup,
                ticket.minimumPotentialPayout > 0.0 && ticket.combinationCount > 1 && bonusSystemInProgress
            )
            minPayoutValue.text = AmountFormatter.format(ticket.minimumPotentialPayout)
            ViewUtils.setVisible(
                maxPayoutGroup,
                ticket.maximumPotentialPayout > 0.0 && bonusSystemInProgress
            )
            maxPayoutValue.text = AmountFormatter.format(ticket.maximumPotentialPayout)
            // This row is the complement of the boost rows: it is shown exactly when no boost
            // status is active.
            ViewUtils.setVisible(payoutGroup, !bonusSystemInProgress)
            payoutValue.text = AmountFormatter.format(ticket.payout)
            ViewUtils.setVisible(maxPayoutTaxGroup, ticket.showMaxPayoutTax)
            ViewUtils.setVisible(minPayoutTaxGroup, ticket.showMinPayoutTax)
            ViewUtils.setVisible(payinTaxGroup, ticket.showPayinTax)
            minPayoutTaxValue.text = AmountFormatter.format(ticket.minimumBetwinTax)
            maxPayoutTaxValue.text = AmountFormatter.format(ticket.maximumBetwinTax)
            payinTaxValue.text = AmountFormatter.format(ticket.payinTax)
            statusLabel.text = ResourceHelper.getString(R.string.ticket_status, ctx)
            statusValue.text = ResourceHelper.getStatusName(ticket.status)
            // The first matching set decides the colour: won is green and lost is red, while
            // active statuses and any unmatched status share the same grey.
            statusValue.setTextColor(
                when {
                    BetBoostStatusSets.wonStatuses.contains(ticket.status) -> ctx.getColor(
                        R.color.green_17BB00
                    )

                    BetBoostStatusSets.lostStatuses.contains(ticket.status) -> ctx.getColor(R.color.red_CF3A33)
                    BetBoostStatusSets.activeStatuses.contains(ticket.status) -> ctx.getColor(R.color.grey_light_7B7B7B)
                    else -> ctx.getColor(R.color.grey_light_7B7B7B)
                }
            )
            // The no-bonus row is hidden only when the value equals 0.0; its text is formatted
            // only when the value is non-null.
            ViewUtils.setVisible(noBonusGroup, ticket.noBonusValue != 0.0)
            noBonusValue.text = ticket.noBonusValue?.let { AmountFormatter.format(it) }
            // A null bonus amount leaves the bonus text empty instead of the string "null".
            bonusValue.text = ticket.bonusAmount?.let { AmountFormatter.format(it) } ?: ""
            // With one combination the row is hidden, although "1" is still written into the
            // value.
            ViewUtils.setVisible(combinationsGroup, ticket.combinationCount > 1)
            combinationsValue.text = ticket.combinationCount.toString()
            totalOddValue.text =
                OddsFormatter.format(ticket.maximumPrice, false)
            // Date reads timestamp as epoch milliseconds; the pattern gives day/month/year and
            // 24-hour time in the device's default time zone and locale.
            val dateTimeTicket = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date(ticket.timestamp))
            dateValue.text = dateTimeTicket
            ViewUtils.setVisible(dateValue, dateTimeTicket.isNotEmpty())
            // Depends only on the sub status, independently of whether the cash out button itself
            // is shown.
            ViewUtils.setVisible(cashOutLabel, SubStatusGroups.cashOutSubStatuses.contains(ticket.subStatus))

            // The cash out button is shown only when the ticket carries a cash out amount.
            val hasCashOutAmount = ticket.cashOutAmount != null
            cashOutButton.apply {
                ViewUtils.setVisible(this, hasCashOutAmount)
                // Automatic cash out needs a cash out amount and both configuration switches enabled
                val isAutoCashoutVisible =
                    hasCashOutAmount && (com.bumptech.glide.e_2.h?.enableAutomaticCashOut ?: false) &&
                        com.google.android.gms.internal.measurement.f1_2.f
                // This branch only ever hides the keyboard; it is shown solely through
                // autoCashWidget.onInitKeyboard.
                if (!isAutoCashoutVisible) {
                    ViewUtils.setVisible(numericKeyboard, false)
                }
                val callback = handler as TicketCallback
                // The currency code is compared case-insensitively with "EUR": "eur" or "EUR"
                // shows the "€" sign, and any other code is shown as given.
                val language = "EUR"
                val currency = com.google.android.gms.internal.measurement.f1_2.e
                val currencySymbol =
                    if (currency.uppercase(Locale.ROOT) == language) "€" else currency
                // The amount is formatted with AmountFormatter, as the ticket's other amounts are.
                // For example, the text could be "<turbo_payout text> 12.50 €". This replaces the
                // label set in onFinishInflate.
                this.text =
                    "${
                        ResourceHelper.getString(
                            R.string.turbo_payout,
                            ctx
                        )
                    } ${ticket.cashOutAmount?.let { AmountFormatter.format(it) }} $currencySymbol"
                // Set again on every bind, so a click cashes out the ticket from the most recent
                // bind.
                setOnClickListener {
                    callback.cashOut(ticket)
                }
                // The widget is visible under the same condition as the auto cash out keyboard,
                // and its listener forwards each value it reports to enableAutoCashOut.
                autoCashWidget.apply {
                    ViewUtils.setVisible(this, isAutoCashoutVisible)
                    this.listener = { callback.enableAutoCashOut(it) }
                    bindTicket(ticket, false)
                }
            }
            repeatButton.apply {
                val callback = handler as TicketCallback
                // Visible only when the ticket has no temporary ticket code and enabledButtons is
                // true; either condition failing hides it.
                ViewUtils.setVisible(this, (ticket.temporaryTicketCode != null).not() && enabledButtons)
                setOnClickListener { callback.repeat(ticket) }
            }
        }

    }

    /**
     * Delegates to the auto cash out widget, so it needs a completed onFinishInflate.
     */
    fun resetCashOut() {
        viewBinding.autoCashWidget.reset()
    }

    /**
     * Passing true shows the loading widget with the label_loading text and hides the content;
     * passing false hides the loading state and shows the content again.
     */
    fun setLoading(showLoading: Boolean) {
        viewBinding.let {
            it.loadingDialog.showLoading(
                ResourceHelper.getString(
                    R.string.label_loading,
                    context
                ), showLoading
            )
            ViewUtils.setVisible(it.contentLayout, showLoading.not())
        }
    }

    /**
     * Inflating with attachToRoot false and then calling addView makes the inflated root the
     * single child of this view, and every lookup below searches that root.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        val root = LayoutInflater.from(context).inflate(
            R.layout.ticket_dialog,
            this,
            false
        )
        addView(root)

        // Fails on the first missing child, naming its resource id
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The lookups run in order, so the first missing child throws before binding is assigned
        // and leaves the view unbound.
        val repeatButton = requireChild<Button>(2131362073)
        val cashOutButton = requireChild<Button>(2131362087)
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = root as ConstraintLayout
        val detailsContainer = requireChild<ConstraintLayout>(2131362363)
        // The result is discarded; the lookup is kept only for its presence check.
        requireChild<Guideline>(2131362545)
        val expandImage = requireChild<ImageView>(2131362673)
        val numericKeyboard = requireChild<NumericTicketKeyboardWidget>(2131362865)
        val noBonusGroup = requireChild<Group>(2131362881)
        val combinationsGroup = requireChild<Group>(2131362882)
        val potentialPayoutGroup = requireChild<Group>(2131362897)
        val maxPayoutTaxGroup = requireChild<Group>(2131362898)
        val maxPayoutGroup = requireChild<Group>(2131362899)
        val minPayoutTaxGroup = requireChild<Group>(2131362900)
        val payinTaxGroup = requireChild<Group>(2131362903)
        val payoutGroup = requireChild<Group>(2131362904)
        val ticketItemsRecycler = requireChild<RecyclerView>(2131363464)
        requireChild<View>(2131363531)
        requireChild<View>(2131363532)
        val totalOddLabel = requireChild<TextView>(2131363747)
        val totalOddValue = requireChild<TextView>(2131363755)
        val bonusValueLabel = requireChild<TextView>(2131363810)
        val bonusValue = requireChild<TextView>(2131363812)
        val cashOutLabel = requireChild<TextView>(2131363820)
        val combinationsLabel = requireChild<TextView>(2131363841)
        val combinationsValue = requireChild<TextView>(2131363842)
        val dateLabel = requireChild<TextView>(2131363857)
        val dateValue = requireChild<TextView>(2131363858)
        val maxPayoutLabel = requireChild<TextView>(2131363963)
        val maxPayoutTaxLabel = requireChild<TextView>(2131363964)
        val maxPayoutTaxValue = requireChild<TextView>(2131363965)
        val maxPayoutValue = requireChild<TextView>(2131363966)
        val minPayoutLabel = requireChild<TextView>(2131363981)
        val minPayoutTaxLabel = requireChild<TextView>(2131363982)
        val minPayoutTaxValue = requireChild<TextView>(2131363983)
        val minPayoutValue = requireChild<TextView>(2131363984)
        val noBonusLabel = requireChild<TextView>(2131364007)
        val noBonusValue = requireChild<TextView>(2131364008)
        val payinTaxLabel = requireChild<TextView>(2131364039)
        val payinTaxValue = requireChild<TextView>(2131364040)
        val payoutLabel = requireChild<TextView>(2131364050)
        val payoutValue = requireChild<TextView>(2131364051)
        val stakeLabel = requireChild<TextView>(2131364139)
        val stakeValue = requireChild<TextView>(2131364140)
        val statusLabel = requireChild<TextView>(2131364145)
        val statusValue = requireChild<TextView>(2131364146)
        val contentLayout = requireChild<ConstraintLayout>(2131364268)
        val loadingDialog = requireChild<TicketDialogWidget>(2131364271)
        requireChild<View>(2131364563)
        val autoCashWidget = requireChild<TicketAutoCashWidget>(2131364604)
        // The arguments are positional, so two views of the same type given in swapped order would
        // still compile but bind the wrong widgets.
        binding = TicketDialogBinding(
            rootLayout, repeatButton, cashOutButton, detailsContainer,
            expandImage, numericKeyboard, noBonusGroup, combinationsGroup, potentialPayoutGroup,
            maxPayoutTaxGroup, maxPayoutGroup, minPayoutTaxGroup, payinTaxGroup, payoutGroup, ticketItemsRecycler,
            totalOddLabel, totalOddValue, bonusValueLabel, bonusValue, cashOutLabel,
            combinationsLabel, combinationsValue, dateLabel, dateValue, maxPayoutLabel,
            maxPayoutTaxLabel, maxPayoutTaxValue, maxPayoutValue, minPayoutLabel, minPayoutTaxLabel,
            minPayoutTaxValue, minPayoutValue, noBonusLabel, noBonusValue, payinTaxLabel,
            payinTaxValue, payoutLabel, payoutValue, stakeLabel, stakeValue,
            statusLabel, statusValue, contentLayout, loadingDialog,
            autoCashWidget
        )
        val keyboard = viewBinding.numericKeyboard

        // The auto cash out input is attached to the numeric keyboard widget, and an input
        // connection for the same field is kept in inputConnection.
        NumericTicketKeyboardWidget.attachInput(viewBinding.autoCashWidget.input)
        inputConnection = viewBinding.autoCashWidget.input.onCreateInputConnection(EditorInfo())
        // The details start collapsed, in line with expandDetails starting false.
        ViewUtils.setVisible(viewBinding.detailsContainer, false)
        viewBinding.apply {
            totalOddLabel.text =
                ResourceHelper.getString(R.string.total_odd, context)
            stakeLabel.text =
                ResourceHelper.getString(R.string.stake, context)
            maxPayoutLabel.text =
                ResourceHelper.getString(R.string.maximum_payout, context)
            minPayoutLabel.text =
                ResourceHelper.getString(R.string.minimum_payout, context)
            payoutLabel.text =
                ResourceHelper.getString(R.string.label_payout, context)
            noBonusLabel.text =
                ResourceHelper.getString(R.string.no_bonus_money, context)
            bonusValueLabel.text = ResourceHelper.getString(R.string.bonus_value, context)
            combinationsLabel.text =
                ResourceHelper.getString(R.string.label_combinations, context)
            payinTaxLabel.text =
                ResourceHelper.getString(R.string.payin_tax, context)
            minPayoutTaxLabel.text =
                ResourceHelper.getString(R.string.min_payout_tax, context)
            maxPayoutTaxLabel.text =
                ResourceHelper.getString(R.string.max_payout_tax, context)
            // This is only the initial label; bindTicket replaces it with the turbo payout text,
            // the amount and the currency.
            cashOutButton.text = ResourceHelper.getString(R.string.turbo_payout, context)
            repeatButton.text = ResourceHelper.getString(R.string.repeat_ticket, context)
            dateLabel.text = ResourceHelper.getString(R.string.label_date, context)

            cashOutLabel.text = ResourceHelper.getString(R.string.cash_out, context)
            // Each tap toggles the details, and beginDelayedTransition with ChangeBounds animates
            // the layout change caused by the visibility switch.
            expandImage.setOnClickListener {
                expandDetails = !expandDetails
                TransitionManager.beginDelayedTransition(this@TicketExpandedView, ChangeBounds())
                ViewUtils.setVisible(detailsContainer, expandDetails)
            }
            // When the auto cash out widget asks for input, the keyboard appears with an animated
            // bounds change.
            autoCashWidget.onInitKeyboard = {
                TransitionManager.beginDelayedTransition(
                    this@TicketExpandedView,
                    ChangeBounds()
                )
                ViewUtils.setVisible(numericKeyboard, true)
            }
            // Hiding on the widget's request happens without a transition.
            autoCashWidget.onHideKeyboard = {
                ViewUtils.setVisible(numericKeyboard, false)
            }
            // Any event reported through the keyboard's listener hides the keyboard.
            numericKeyboard.setListener {
                ViewUtils.setVisible(numericKeyboard, false)
            }

        }
    }
}
